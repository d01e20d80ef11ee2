// Stand-in for the Sina Weibo SDK's WbShareCallback (com.sina.weibo.sdk.share).
package com.sina.weibo.sdk.share;

/**
 * Gets the outcome of a Weibo share.
 */
public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
