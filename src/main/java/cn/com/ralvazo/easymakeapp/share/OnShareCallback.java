/*
 * Receives a share outcome, each tagged with a ShareKits platform type.
 */
package cn.com.ralvazo.easymakeapp.share;

public interface OnShareCallback {
    void onShareSuccess(int which);
    void onShareCancel(int which);
    void onShareError(int which);
}
