/*
 * Looks up a query code through EMPolitics and hands the result to a listener on the main thread.
 * On success, a non-empty external address in the result is rewritten into a GET URL carrying the
 * code's request parameters before the result is passed on. On failure the listener gets a null
 * result and the error. requestSearchCode cancels any pending lookup before starting a new one.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeResponse.SearchCodeResult;

public class SearchCodeHandler implements Callback<SearchCodeResult> {

    public interface OnSearchCodeListener {
        void onSearchCodeDone(SearchCodeResult result, IError error);
    }

    private ENCancelable request;

    /**
     * A pending lookup is returned as is, so a second caller's code and listener are not used.
     */
    public synchronized ENCancelable _requestSearchCode(final String code, final OnSearchCodeListener listener) {
        if (request != null) {
            return request;
        }
        request = EMPolitics.searchCode(code, new Callback<SearchCodeResult>() {
            @Override
            public void onComplete(SearchCodeResult result, IError error) {
                // The handle is cleared on every response, whether it succeeded or failed.
                SearchCodeHandler.this.onComplete(result, error);
                if (error != null) {
                    onSearchCodeDone(null, listener, error);
                } else {
                    // A null or empty external address is left unchanged.
                    if (!TextUtils.isEmpty(result.getExternal())) {
                        // This local shadows the request field and only builds the parameters for
                        // the code being looked up.
                        SearchCodeRequest request = new SearchCodeRequest(code);
                        // The result object itself is modified, so the listener sees the completed
                        // URL instead of the bare address.
                        String external = ENHttp.createGetUrl(result.getExternal(), request.params());
                        result.setExternal(external);
                    }
                    onSearchCodeDone(result, listener, null);
                }
            }
        });
        return request;
    }

    @Override
    public void onComplete(SearchCodeResult result, IError error) {
        request = null;
    }

    public synchronized void onSearchCodeDone(final SearchCodeResult result, final OnSearchCodeListener listener, final IError error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSearchCodeDone(result, error);
                }
            }
        });
    }


    public synchronized ENCancelable requestSearchCode(String code, OnSearchCodeListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestSearchCode(code, listener);
    }

}
