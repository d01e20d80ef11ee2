/*
 * Submits a question through EMPolitics and reports the returned code to a listener on the main
 * thread. The public entry point cancels any request in flight, then the private one starts a new
 * call and stores its cancel handle in request. When the network answers, onComplete records a
 * successful result and clears request, and the code is then posted to the listener. All members
 * that touch request are synchronized on the handler.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.CommitQuestionResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.CommitQuestionResponse.CommitQuestionResult;

import java.util.Map;

public class CommitQuestionHandler implements Callback<CommitQuestionResponse.CommitQuestionResult> {

    public interface OnCommitQuestionListener {
        void onCommitQuestionDone(String code, IError error);
    }

    /**
     * Non-null while a call is outstanding, and also after a failed one, because onComplete clears
     * it only on success.
     */
    private ENCancelable request;
    private CommitQuestionResult commitQuestionResult;


    /**
     * Reuses a pending request instead of starting a second one; this call's listener is then not
     * wired to anything, and the earlier listener gets the result.
     */
    private synchronized ENCancelable _requestCommitQuestion(Map<String, String> headers, Map<String, String> body, final OnCommitQuestionListener listener) {
        if (request != null) {
            return request;
        }
        request = EMPolitics.commitQuestion(headers, body, new Callback<CommitQuestionResponse.CommitQuestionResult>() {
            @Override
            public void onComplete(CommitQuestionResult commitQuestionResult, IError error) {
                // State is updated under the handler's lock before the listener is notified.
                CommitQuestionHandler.this.onComplete(commitQuestionResult, error);
                // A null result gives a null code, and the error is passed on unchanged.
                onCommitQuestionDone(commitQuestionResult == null ? null : commitQuestionResult.getCode(), listener, error);
            }
        });
        return request;
    }

    private synchronized void onCommitQuestionDone(final String code, final OnCommitQuestionListener listener, final IError error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCommitQuestionDone(code, error);
                }
            }
        });
    }

    @Override
    public synchronized void onComplete(CommitQuestionResponse.CommitQuestionResult commitQuestionResult, IError error) {
        // On failure the last good result and the request handle are both left as they are.
        if (error == null) {
            request = null;
            this.commitQuestionResult = commitQuestionResult;
        }
    }


    /**
     * Cancels and drops any pending call, so these headers and body always produce a fresh request
     * rather than joining the old one.
     */
    public synchronized ENCancelable requestSectionStreetList(Map<String, String> headers, Map<String, String> body, OnCommitQuestionListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestCommitQuestion(headers, body, listener);
    }

}
