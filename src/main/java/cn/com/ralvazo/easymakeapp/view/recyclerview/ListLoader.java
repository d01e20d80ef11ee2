package cn.com.ralvazo.easymakeapp.view.recyclerview;

import cn.com.ralvazo.easymakelibrary.IError;

import java.util.List;

/**
 * A paged list source for BaseRvListKits: refreshList loads the first page, loadNextPage the next,
 * and each page or error goes to the listeners.
 */
public abstract class ListLoader {

    protected OnLoadListener loadListener;
    protected OnLoadErrorListener errorListener;

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setErrorListener(OnLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public abstract int getPageSize();

    public abstract boolean haveMore();

    public abstract boolean isLoading();

    public abstract void loadNextPage();

    public abstract void refreshList();

    public abstract void release();

    public interface OnLoadListener<T> {
        void onLoad(List<T> results);
    }

    public interface OnLoadErrorListener {
        void onError(IError error);
    }
}
