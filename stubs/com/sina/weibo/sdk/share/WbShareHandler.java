// Stand-in for the Sina Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Shares to Weibo. The outcome comes back to the sharing activity as a new intent, which the
 * activity hands to doResultIntent. The Weibo app is not on this phone, so each share fails.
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

    /** Sends the failure ("not installed") back to the activity, which is on top. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent result = new Intent(activity, activity.getClass());
        result.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        result.putExtra(EXTRA_RESULT, true);
        activity.startActivity(result);
    }

    /** Tells the callback the failure carried by the intent; other intents are left alone. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent != null && intent.hasExtra(EXTRA_RESULT) && callback != null) {
            callback.onWbShareFail();
        }
    }
}
