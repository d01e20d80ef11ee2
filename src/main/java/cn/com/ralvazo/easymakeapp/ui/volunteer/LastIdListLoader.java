/*
 * Cursor-paged list loader: each page is requested with the id of the last item loaded so far, and
 * pages are accumulated in userSignListResults. refreshList resets the cursor to "" and reloads
 * from the start, while loadNextPage reads the cursor from the accumulated list. Both go through
 * load, which cancels any pending request before starting a new one. Subclasses only supply
 * request; the inherited loadListener and errorListener receive each page or error.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UINewsBase;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.List;

/**
 * lastId 列表加载器. 用于加载以 lastId 进行分页的列表.
 * 每次 loadNextPage 时取已加载列表末项的 id 值(如果是第一页则为空) 用作查询参数 lastId.
 */
public abstract class LastIdListLoader<T extends UINewsBase> extends ListLoader {

    /**
     * Non-null exactly while a request is pending; isLoading and loadNextPage depend on that.
     */
    private ENCancelable request;
    private boolean haveMore;

    private List<T> userSignListResults;

    /**
     * The empty string marks the first page; the completion callback checks it to decide between
     * replacing and appending.
     */
    private String lastId = "";

    private int pageSize = 10;

    private BaseActivity activity;

    public LastIdListLoader(BaseActivity activity) {
        this.activity = activity;
    }

    public LastIdListLoader(BaseFragment fragment) {
        this.activity = (BaseActivity) fragment.getActivity();
    }


    /**
     * 发起请求. 通过 callback 返回结果
     *
     * @param lastId   首次请求时为 ""
     */
    public abstract ENCancelable request(String lastId, int pageSize, Callback callback);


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
            // The accumulated list must already hold at least one item, so a first page must have
            // loaded successfully before this is called.
            lastId = userSignListResults.get(userSignListResults.size() - 1).getId();
            load();
        }
    }

    @Override
    public void refreshList() {
        lastId = "";
        load();
    }

    private void load() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        Callback callback = activity.createCallback(new Callback<List<T>>() {
            @Override
            public void onComplete(List<T> userSignListBeen, IError error) {
                request = null;
                if (error != null) {
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                } else {
                    // A first page replaces the list with a fresh copy, dropping earlier pages; a
                    // null first page becomes an empty list.
                    if (TextUtils.isEmpty(lastId)) {
                        userSignListResults = userSignListBeen != null
                                ? new ArrayList<T>(userSignListBeen) : new ArrayList<T>();
                    } else if (userSignListBeen != null) {
                        userSignListResults.addAll(userSignListBeen);
                    }
                    // A full page signals more data: with pageSize 10, a page of 10 items gives
                    // true, while 7 items or null give false.
                    haveMore = userSignListBeen != null && userSignListBeen.size() == pageSize;
                    if (loadListener != null) {
                        // Listeners receive only the page just loaded, not the accumulated list.
                        loadListener.onLoad(userSignListBeen);
                    }
                }
            }
        });

        request = request(lastId, pageSize, callback);

    }

    @Override
    public void release() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
}
