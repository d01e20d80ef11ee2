// Stand-in for the Sina Weibo SDK's WbSdk (com.sina.weibo.sdk).
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Sets up the Weibo SDK with the app's AuthInfo; this phone has the Weibo app and an account.
 */
public class WbSdk {

    public static void install(Context context, AuthInfo info) {
    }

    /** Whether the Weibo app is on this phone: it is. */
    public static boolean isWbInstall(Context context) {
        return true;
    }
}
