// Stand-in for the Sina Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

/**
 * Signs in with Weibo as a phone with the Weibo app and an account does when the user allows it:
 * the sign-in succeeds with the account's uid, told on the main thread.
 */
public class SsoHandler {

    /** The Weibo account signed in on this phone, made up once per run. */
    private static final String UID = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new Oauth2AccessToken(UID));
            }
        });
    }

    /** The sign-in is answered without a screen of its own, so no result comes back to handle. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
