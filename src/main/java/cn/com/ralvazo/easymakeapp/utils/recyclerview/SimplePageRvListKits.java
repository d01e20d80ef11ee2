/*
 * Puts a PageNoListLoader under BaseRvListKits, with its page request forwarded to the subclass.
 * Rows are SimpleListHolder views filled by bindRow. The empty state is on from construction, so
 * an empty first page shows it. A pull reloads through refreshList on the same loader, after the
 * base wrapper has marked the next page as a first page.
 */
package cn.com.ralvazo.easymakeapp.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * A BaseRvListKits list paged by page number with plain rows (SimpleListHolder): subclasses give
 * the page request and the row texts.
 */
public abstract class SimplePageRvListKits<T> extends BaseRvListKits<T> {

    /**
     * The same instance that initListLoader hands to the base, so a pull reloads the list being
     * shown.
     */
    private PageNoListLoader<T> listLoader;

    public SimplePageRvListKits(BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        this(activity, null, ptrLayout, rvList, loadingView);
    }

    public SimplePageRvListKits(BaseActivity activity, String title, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, title, ptrLayout, rvList, loadingView);
        // An empty first page then shows the empty state, unless setNeedEmptyShow(false) turns it
        // off.
        setDataEmptyDefault(true);
    }

    /**
     * Called by the loader with the page number and size it wants; the callback it is given must
     * receive the page's results.
     */
    protected abstract ENCancelable request(int pageNo, int pageSize, Callback callback);

    protected abstract void bindRow(T item, SimpleListHolder holder);

    @Override
    public ListLoader initListLoader() {
        if (listLoader == null) {
            // Created only once; a repeated init gets back this same loader instance.
            listLoader = new PageNoListLoader<T>(context) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    return SimplePageRvListKits.this.request(pageNo, pageSize, callback);
                }
            };
        }
        return listLoader;
    }

    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Needs initListLoader to have run, which init does before the pull handler is
                // installed.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked here: the base adapter makes the title row itself and only
        // passes data rows on.
        return new SimpleListHolder(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(AdapterItem adapterItem, RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every data row holder comes from onCreateViewHolder above, and
        // the list holds only the loader's results.
        bindRow((T) adapterItem.item(), (SimpleListHolder) holder);
    }
}
