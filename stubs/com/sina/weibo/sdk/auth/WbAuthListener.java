// Stand-in for the Sina Weibo SDK's WbAuthListener (com.sina.weibo.sdk.auth).
package com.sina.weibo.sdk.auth;

/**
 * Gets the outcome of a Weibo sign-in.
 */
public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
