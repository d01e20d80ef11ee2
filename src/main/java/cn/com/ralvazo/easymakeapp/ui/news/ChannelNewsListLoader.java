/*
 * Pages a channel's grouped news from NewsModel and hands the results to the listeners from
 * NewsListLoader as Cells. loadCache delivers stored data, while refreshList and loadNextPage
 * request the network, using the last received group's order values as the paging cursor.
 * listLoader doubles as the in-flight flag. A successful network reply cancels any cache load
 * still pending.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelNewsListLoader extends NewsListLoader {


    /**
     * Number of items asked for in each page request.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Every group received since the last fresh load; its last element supplies the cursor for the
     * next page.
     */
    private List<UINewsGroup> mList = new ArrayList<>();

    protected boolean mHaveMore;

    private String mChannelId;
    private String channelType;


    public ChannelNewsListLoader(String channelId, String channelType) {
        this.mChannelId = channelId;
        this.channelType = channelType;
    }

    /**
     * Bound to the main looper so page and error callbacks reach listeners on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    ENCancelable cacheLoader;
    ENCancelable listLoader;
    IError lastError;

    private void requestMoreList() {

        // With nothing loaded both cursors stay null, so onLoad treats the reply as a fresh list
        // and clears mList.
        String cardId = null,newsId = null;
        if (mList != null && !mList.isEmpty()) {
            cardId = mList.get(mList.size() - 1).getGroupListOrder();
            newsId = mList.get(mList.size() - 1).getListOrder();
        }
        final String finalId = newsId;
        listLoader = NewsModel.get().loadCategoryNewsList(mChannelId,cardId,newsId, PAGE_SIZE, new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> uiNewsGroups, IError error) {
                onLoadNewsList(mChannelId, finalId, uiNewsGroups, error);
            }
        });
    }

    public IError getLastError() {
        return lastError;
    }

    @Override
    public boolean haveMore() {
        return mHaveMore;
    }

    @Override
    public boolean isLoading() {
        return listLoader != null;
    }

    @Override
    public void loadCache() {
        cacheLoader = NewsModel.get()
                .loadCacheNewsList(mChannelId, new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> list, IError iError) {
                cacheLoader = null;
                LogUtils.e("mylog","loadCache");
                if (loadListener != null) {
                     // Cached groups are only converted and passed on; mList is not filled from
                     // them, so the next loadNextPage after a cache hit still sends null cursors.
                     loadListener.onLoadCache(Cell.cardList2Cells(list, ViewTypeAdapter.getViewTypeAdapter(channelType)));
                }
            }
        });
    }

    @Override
    public void loadNextPage() {
        // While a request from refreshList or an earlier loadNextPage is pending, this call does
        // nothing.
        if (listLoader != null) {
            return;
        }
        requestMoreList();
    }

    protected void onError(final IError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            }
        });
    }

    protected void onLoad(final String lastId, List<UINewsGroup> list) {
        if (null == lastId) {
            // 新的请求
            mList.clear();
        }
        if (null != list) {
            mList.addAll(list);
        }
        final List<Cell> cellList = Cell.cardList2Cells(list, ViewTypeAdapter.getViewTypeAdapter(channelType));
        // Reflects only this page: a page producing at least one cell keeps paging on, and an
        // empty, null or fully skipped page stops it.
        mHaveMore = null != cellList && !cellList.isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onLoad(lastId, cellList);
                }
            }
        });
    }

    public void onLoadNewsList(String channelId, final String lastId, List<UINewsGroup> list, IError error) {
        lastError = error;
        // Only a successful reply cancels the cache load, so after a network error cached data can
        // still arrive.
        if (error == null && cacheLoader != null) {
            cacheLoader.cancel();
            cacheLoader = null;
        }
        // Cleared before dispatching, so isLoading reads false by the time listeners run and a new
        // request is accepted.
        listLoader = null;
        if (null == error) {
            onLoad(lastId, list);
        } else {
            onError(error);
        }
    }

    @Override
    public void refreshList() {
        // Unlike loadNextPage, a refresh cancels a pending request instead of being ignored, so
        // the newest first-page request is the one kept.
        if (listLoader != null) {
            listLoader.cancel();
            listLoader = null;
        }
        listLoader = NewsModel.get().loadCategoryNewsList(mChannelId,null, null, PAGE_SIZE, new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> uiNewsGroups, IError error) {
                onLoadNewsList(mChannelId, null, uiNewsGroups, error);
            }
        });
    }

    @Override
    public void reset() {
        if (cacheLoader != null) {
            cacheLoader.cancel();
            cacheLoader = null;
        }

        if (listLoader != null) {
            listLoader.cancel();
            listLoader = null;
        }
    }
}
