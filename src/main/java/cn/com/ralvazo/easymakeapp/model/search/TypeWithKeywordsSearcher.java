/*
 * Asks SearchModel which result types match some keywords and reports them on the main thread.
 * Each search cancels the one in flight before starting. The callback sends success to onSearch
 * and failure to onError. Both post onSearchTypes to the listener, with the error null on success
 * and the list null on failure.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class TypeWithKeywordsSearcher {
    OnSearchTypesListener listener;

    /**
     * Bound to the main looper, so onSearchTypes always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ENCancelable   request;

    public TypeWithKeywordsSearcher(OnSearchTypesListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void destroy() {
        // Only the listener is cleared; a result posted afterwards finds it null and is dropped.
        this.listener = null;
    }

    void onError(final String keywords, final IError error) {
        handler.post((new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSearchTypes(keywords, null, error);
                }
            }
        }));
    }

    void onSearch(final String keywords, final List<UISearchType> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSearchTypes(keywords, list, null);
                }
            }
        });
    }

    public void search(final String keywords) {
        // Cancelling first ensures request refers only to the newest query.
        cancel();
        request = SearchModel.get().searchTypeWithKeywords(keywords, new Callback<List<UISearchType>>() {
            @Override
            public void onComplete(List<UISearchType> result, IError error) {
                // Cleared before dispatch so the request handle is released whichever way the call
                // ended.
                request = null;
                if (error == null) {
                    onSearch(keywords, result);
                } else {
                    onError(keywords, error);
                }
            }
        });
    }

    public interface OnSearchTypesListener {
        void onSearchTypes(String keywords, List<UISearchType> result, IError error);
    }
}
