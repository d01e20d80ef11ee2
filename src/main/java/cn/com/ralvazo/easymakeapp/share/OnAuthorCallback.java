/*
 * Receives a login outcome, each tagged with a ShareKits platform type.
 */
package cn.com.ralvazo.easymakeapp.share;

public interface OnAuthorCallback {
    void onAuthorSucces(int type, String openId);

    void onAuthorCancel(int type);

    void onAuthorError(int type);
}
