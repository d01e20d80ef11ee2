package cn.com.ralvazo.easymakeapp.ui.news;

import cn.com.ralvazo.easymakelibrary.IError;

import java.util.List;

/**
 * Pages a news list into Cells: a cached list first, then the first page on refresh and the next
 * pages after it. Results go to the load and error listeners.
 */
public abstract class NewsListLoader {

    protected OnLoadListener loadListener;
    protected OnLoadErrorListener errorListener;

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setErrorListener(OnLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public abstract boolean haveMore();

    public abstract boolean isLoading();

    public abstract void loadCache();

    public abstract void loadNextPage();

    public abstract void refreshList();

    /**
     * Cancels what is running, without telling the listeners.
     */
    public abstract void reset();

    public interface OnLoadListener {
        /**
         * A page loaded; reqId is null for the first page (the list starts again).
         */
        void onLoad(String reqId, List<Cell> cells);

        void onLoadCache(List<Cell> cells);
    }

    public interface OnLoadErrorListener {
        void onError(IError error);
    }
}
