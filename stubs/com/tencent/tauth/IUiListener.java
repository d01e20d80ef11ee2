// Stand-in for the Tencent QQ SDK's IUiListener (com.tencent.tauth).
package com.tencent.tauth;

/**
 * Gets the outcome of a QQ request; a sign-in completes with its JSON reply.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
