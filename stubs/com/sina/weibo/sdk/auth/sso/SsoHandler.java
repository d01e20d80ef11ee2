// Stand-in for the Sina Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Signs in with Weibo. The Weibo app is not on this phone, so each sign-in fails with "not
 * installed", told on the main thread.
 */
public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not installed"));
            }
        });
    }

    /** No sign-in screen is ever started, so no result comes back to handle. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
