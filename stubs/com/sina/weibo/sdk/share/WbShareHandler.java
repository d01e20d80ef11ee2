// Stand-in for the Sina Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Shares to Weibo as a phone with the Weibo app and an account does when the user sends the post:
 * the outcome (sent) comes back to the sharing activity as a new intent, which the activity hands
 * to doResultIntent.
 */
public class WbShareHandler {

    private static final String EXTRA_RESULT = "wb_share_result";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /** The post goes out; the result returns to the activity on the main thread, as Weibo's does. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        final Intent result = new Intent().putExtra(EXTRA_RESULT, true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isDestroyed()) {
                    new Instrumentation().callActivityOnNewIntent(activity, result);
                }
            }
        });
    }

    /** Tells the callback the success carried by the intent; other intents are left alone. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent != null && intent.hasExtra(EXTRA_RESULT) && callback != null) {
            callback.onWbShareSuccess();
        }
    }
}
