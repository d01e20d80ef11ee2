package cn.com.ralvazo.easymakelibrary.network;

/**
 * Handle of a running call that can be cancelled.
 */
public interface ENCancelable {
    void cancel();
}
