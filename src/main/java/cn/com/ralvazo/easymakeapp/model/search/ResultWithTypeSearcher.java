/*
 * Runs one paged keyword search at a time for a fixed content type and delivers each result on the
 * main thread. While a request is running, search returns without doing anything. The type
 * "jinYun" goes to searchJinYunWithKeywords and yields channels. Every other type goes to
 * searchWithKeywordsAndType and yields the news list of the result. On completion, request is
 * cleared and a runnable is posted that calls onSearchJinyun or onSearchNews. destroy cancels the
 * request and clears the listener, so runnables already posted reach nobody.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class ResultWithTypeSearcher {

    /**
     * Bound to the main looper, so listener calls run on the UI thread whatever thread the
     * callback came from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set while a search is in flight; isLoading and the guard in search both read it.
     */
    ENCancelable                  request;
    OnSearchNewsListener listener;
    String mType;

    public ResultWithTypeSearcher(String type, OnSearchNewsListener listener) {
        mType = type;
        this.listener = listener;
    }

    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    public void destroy() {
        cancel();
        // Posted runnables read listener only when they run, so results queued before destroy are
        // dropped.
        listener = null;
    }

    public boolean isLoading() {
        return this.request != null;
    }

    void onSearch(final String keywords, final String lastId, final List<UINews> list, final IError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSearchNews(keywords, lastId, list, error);
                }
            }
        });
    }

    void onSearchJY(final String keywords, final String lastId, final List<UIChannel> list, final IError
            error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSearchJinyun(keywords, lastId, list, error);
                }
            }
        });
    }

    public void search(final String keywords, final String lastId, int pageNo) {
        // A call made while loading is dropped, not queued; callers paging through results should
        // check isLoading first.
        if (request != null) return;
        // TextUtils.equals is null-safe, so a null type takes the general branch.
        if (TextUtils.equals("jinYun", mType)) {
            request = SearchModel.get().searchJinYunWithKeywords(keywords, lastId, pageNo, new Callback<List<UIChannel>>() {
                @Override
                public void onComplete(List<UIChannel> list, IError error) {
                    request = null;
                    onSearchJY(keywords, lastId, list, error);
                }
            });
        } else {
            request = SearchModel.get().searchWithKeywordsAndType(keywords, mType, lastId, pageNo, new Callback<UISearchResult>() {
                @Override
                public void onComplete(UISearchResult result, IError error) {
                    request = null;
                    // A null result becomes a null list while the error passes through, and lastId
                    // is echoed back so the listener can tell which page answered.
                    onSearch(keywords, lastId, result != null ? result.getNewsList() : null, error);
                }
            });
        }
    }

    public interface OnSearchNewsListener {
        void onSearchJinyun(String keywords, String lastId, List<UIChannel> list, IError error);

        void onSearchNews(String keywords, String lastId, List<UINews> list, IError error);
    }
}
