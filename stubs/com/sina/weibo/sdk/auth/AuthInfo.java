// Stand-in for the Sina Weibo SDK's AuthInfo (com.sina.weibo.sdk.auth).
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's Weibo key, redirect address and asked scopes.
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
