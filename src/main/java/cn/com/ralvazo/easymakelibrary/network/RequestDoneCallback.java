package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;

/**
 * Called once when a queued request ends, with its parsed response or the error.
 */
public interface RequestDoneCallback<R, T> {
    void onRequestDone(R request, T response, IError error);
}
