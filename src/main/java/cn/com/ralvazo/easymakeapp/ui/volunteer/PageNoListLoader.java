/*
 * Page-number list loader: pages are numbered from PAGE_START and fetched through the subclass's
 * request method. refreshList cancels any pending request and loads page 1. loadNextPage loads
 * pageNo + 1 only when nothing is pending. pageNo advances only after a successful response. Pages
 * are not accumulated here; each is passed to the inherited loadListener, and errors go to
 * errorListener.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 传统页码列表分页加载器
 */
public abstract class PageNoListLoader<T> extends ListLoader {

    static final int PAGE_START = 1;

    private ENCancelable request;
    private boolean haveMore;
    /**
     * Number of the last page loaded successfully; a failed next-page request leaves it unchanged,
     * so a retry asks for the same page again.
     */
    private int pageNo = PAGE_START;
    private int pageSize = 10;

    private BaseActivity activity;

    public PageNoListLoader(BaseActivity activity) {
        this.activity = activity;
    }

    public PageNoListLoader(BaseFragment fragment) {
        this.activity = (BaseActivity) fragment.getActivity();
    }


    public abstract ENCancelable request(int pageNo, int pageSize, Callback callback);


    private void _loadList(final int _pageNo, final int pageSize) {
        // The call is silently ignored while a request is pending, which is why refreshList clears
        // request first.
        if (request == null) {

            Callback<List<T>> callback = activity.createCallback(new Callback<List<T>>() {
                @Override
                public void onComplete(List<T> results, IError error) {
                    request = null;
                    if (error != null) {
                        if (errorListener != null) {
                            errorListener.onError(error);
                        }
                    } else {
                        pageNo = _pageNo;
                        // Compares against the field, not the shadowing parameter: with pageSize
                        // 10, a page of 10 items keeps haveMore true, while 3 items or null make
                        // it false.
                        haveMore = (results != null && results.size() == PageNoListLoader.this.pageSize);
                        if (loadListener != null) {
                            loadListener.onLoad(results);
                        }
                    }
                }
            });
            request = request(_pageNo, pageSize, callback);
        }
    }


    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean haveMore() {
        return haveMore;
    }

    @Override
    public boolean isLoading() {
        return request != null;
    }

    @Override
    public void loadNextPage() {
        if (request == null) {
            _loadList(pageNo + 1, pageSize);
        }
    }

    @Override
    public void refreshList() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        _loadList(PAGE_START, pageSize);
    }

    @Override
    public void release() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
}
