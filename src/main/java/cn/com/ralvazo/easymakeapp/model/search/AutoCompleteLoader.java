/*
 * Fetches autocomplete suggestions for typed keywords and keeps at most one request outstanding.
 * loadAutoComplete stores the newest keywords in nextKeywords and calls loadNext, which starts a
 * request only when request is null. Each request method's callback clears request, passes the
 * keywords and list to the listener, then calls loadNext again to send whatever arrived in the
 * meantime. The type given at construction decides which SearchModel endpoint requestAutoComplete
 * calls, and cancel drops both the queued keywords and the running request.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class AutoCompleteLoader {
    /**
     * Holds the running request and is null when idle; loadNext reads it to decide whether to send
     * now or wait.
     */
    private ENCancelable request;
    /**
     * Each new call overwrites this, so keywords typed during a request are collapsed: "a" is sent
     * at once, "ab" then "abc" arrive while it runs, and only "abc" is sent when "a" completes.
     */
    private String nextKeywords;
    private OnLoadAutoCompleteListener loadAutoCompleteListener;

    int type;

    public AutoCompleteLoader(int type, OnLoadAutoCompleteListener loadAutoCompleteListener) {
        this.type = type;
        this.loadAutoCompleteListener = loadAutoCompleteListener;
    }

    public void cancel() {
        // Cleared before cancelling so nothing that was queued gets sent afterwards.
        nextKeywords = null;
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void loadAutoComplete(String keywords) {
        // Null or empty keywords return early and leave any queued keywords in place.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        nextKeywords = keywords;
        loadNext();
    }

    // Only one request runs at a time; the latest pending keywords are sent when it finishes.
    void loadNext() {
        if (!TextUtils.isEmpty(nextKeywords) && request == null) {
            requestAutoComplete(nextKeywords);
            nextKeywords = null;
        }
    }

    void requestAutoComplete(String keywords) {
        // Types 0 and 2 both ask for tag suggestions, 1 for jinyun and 3 for cloud; any other type
        // starts no request, so request stays null and the keywords are discarded.
        switch (type) {
            case 0:
                requestTag(keywords);
                break;
            case 1:
                requestJinyun(keywords);
                break;
            case 2:
                requestTag(keywords);
                break;
            case 3:
                requestCloud(keywords);
                break;
            default:
                break;
        }
    }

    void requestCloud(String kw) {
        request = SearchModel.get().loadAutoCompleteJCloud(kw, new Callback<List<String>>() {
            @Override
            public void onComplete(List<String> list, IError error) {
                // Must be cleared before loadNext, or the queued keywords would never be sent; the
                // error argument is not checked, so the listener gets kw and list either way.
                request = null;
                if (loadAutoCompleteListener != null) {
                    // kw is the query this response belongs to, which lets the listener ignore
                    // results for keywords that are no longer current.
                    loadAutoCompleteListener.onLoadAutoComplete(kw, list);
                }
                loadNext();
            }
        });
    }

    void requestJinyun(String kw) {
        request = SearchModel.get().loadAutoCompleteJinYun(kw, new Callback<List<String>>() {
            @Override
            public void onComplete(List<String> list, IError error) {
                request = null;
                if (loadAutoCompleteListener != null) {
                    loadAutoCompleteListener.onLoadAutoComplete(kw, list);
                }
                loadNext();
            }
        });
    }

    void requestNews(String kw) {
        request = SearchModel.get().loadAutoCompleteNews(kw, new Callback<List<String>>() {
            @Override
            public void onComplete(List<String> list, IError error) {
                request = null;
                if (loadAutoCompleteListener != null) {
                    loadAutoCompleteListener.onLoadAutoComplete(kw, list);
                }
                loadNext();
            }
        });
    }

    void requestTag(String kw) {
        request = SearchModel.get().loadAutoCompleteTag(kw, new Callback<List<String>>() {
            @Override
            public void onComplete(List<String> list, IError error) {
                request = null;
                if (loadAutoCompleteListener != null) {
                    loadAutoCompleteListener.onLoadAutoComplete(kw, list);
                }
                loadNext();
            }
        });
    }

    /**
     * Receives each response paired with the keywords that produced it.
     */
    public interface OnLoadAutoCompleteListener {
        void onLoadAutoComplete(String keywords, List<String> list);
    }
}
