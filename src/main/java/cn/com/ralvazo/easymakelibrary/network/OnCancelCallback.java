package cn.com.ralvazo.easymakelibrary.network;

/**
 * Told when a request is cancelled.
 */
public interface OnCancelCallback {
    void onCancel(BasicRequest request);
}
