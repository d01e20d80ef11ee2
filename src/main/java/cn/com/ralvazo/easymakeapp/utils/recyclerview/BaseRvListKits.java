/*
 * Drives a paged ListLoader into a pull-to-refresh RecyclerView and a loading view. init must run
 * first: it takes the loader from the subclass, subscribes to its results and errors, builds the
 * views and requests the first page. A refresh or a pull sets isFirstLoad, so the next onLoad
 * replaces the rows instead of appending. Load-more pages are appended. onLoad and onError close
 * the pull or load-more animation and choose between rows, empty state, full-screen error and a
 * toast. The inner adapter places an optional title row ahead of the data rows and hands data rows
 * to the subclass.
 */
package cn.com.ralvazo.easymakeapp.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires a paged ListLoader to a pull-to-refresh RecyclerView with a loading view: first load,
 * refresh, load-more, empty and error states, item clicks and an optional title row. Subclasses
 * give the loader, the refresh handler and the rows.
 */
public abstract class BaseRvListKits<T> implements ListLoader.OnLoadListener<T>, ListLoader.OnLoadErrorListener {

    /**
     * Kept apart from 0, the only type the adapter gives data rows, so the title row is never
     * passed to the subclass.
     */
    static final int VIEW_TYPE_TITLE = -1;

    protected BaseActivity context;
    protected String title;
    protected EMPtrFrameLayout mPtrLayout;
    protected RecyclerView mRvList;
    protected LoadingImageView mLoadingView;
    /**
     * Rows loaded so far, all pages.
     */
    protected List<T> list = new ArrayList<>();
    protected RecyclerView.Adapter adapter;
    /**
     * True until the next page that arrives is a first page (init, refresh or pull).
     */
    protected boolean isFirstLoad = true;

    /**
     * Set only by init; refresh, resetView and the load-more hook all need init to have run first.
     */
    private ListLoader listLoader;
    /**
     * Becomes true on the first successful page, so onFirstComplete fires once and onFirstError
     * stops firing.
     */
    private boolean firstLoadDone;
    /**
     * False by default, so an empty result shows the normal loaded state unless a subclass or
     * caller turns this on.
     */
    private boolean dataEmptyDefault;
    private boolean needEmptyShow = true;
    private RvListItemClickListener rvListItemClickListener;
    private RvListListener rvListListener;

    public BaseRvListKits(BaseActivity activity, String title, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        this.context = activity;
        this.title = title;
        this.mPtrLayout = ptrLayout;
        this.mRvList = rvList;
        this.mLoadingView = loadingView;
    }

    public abstract ListLoader initListLoader();

    public abstract MyPtrHandler initPtrHandler();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(AdapterItem adapterItem, RecyclerView.ViewHolder holder, int position);

    /**
     * Builds the list and loads the first page.
     */
    public void init() {
        // Listeners are set before any request, so the first page cannot arrive unseen.
        listLoader = initListLoader();
        listLoader.setLoadListener(this);
        listLoader.setErrorListener(this);
        setupViews();
        if (rvListListener != null) {
            rvListListener.onFirstStart();
        }
        // The first page is requested only after the views exist, because onLoad works on the
        // adapter and the pull-to-refresh frame.
        refresh();
    }

    /**
     * Loads the first page again; the rows are replaced when it arrives.
     */
    public void refresh() {
        isFirstLoad = true;
        // The full-screen spinner appears only when there are no rows; with rows already shown,
        // the list stays visible while the reload runs.
        if (list.isEmpty() && mLoadingView != null) {
            mLoadingView.startLoading();
        }
        listLoader.refreshList();
    }

    /**
     * Hands over new views (the fragment's view was made again); loaded rows stay.
     */
    public void resetView(EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        this.mPtrLayout = ptrLayout;
        this.mRvList = rvList;
        this.mLoadingView = loadingView;
        // Dropping the adapter makes loadAdapterData attach a new one to the new RecyclerView
        // instead of only notifying the old one.
        adapter = null;
        setupViews();
        // If a load is still running with nothing shown, the new loading view resumes the spinner;
        // otherwise it shows rows or the empty state at once.
        if (listLoader.isLoading() && list.isEmpty()) {
            if (mLoadingView != null) mLoadingView.startLoading();
        } else {
            showDataState();
        }
    }

    /**
     * With true, an empty first page shows the loading view's empty state.
     */
    public void setDataEmptyDefault(boolean dataEmptyDefault) {
        this.dataEmptyDefault = dataEmptyDefault;
    }

    /**
     * With false, an empty list never shows the empty state.
     */
    public void setNeedEmptyShow(boolean needEmptyShow) {
        this.needEmptyShow = needEmptyShow;
    }

    public void setRvListItemClickListener(RvListItemClickListener rvListItemClickListener) {
        this.rvListItemClickListener = rvListItemClickListener;
    }

    public void setRvListListener(RvListListener rvListListener) {
        this.rvListListener = rvListListener;
    }

    void setupViews() {
        // The adapter goes in first: load-more hooks on only to a list that already has it.
        loadAdapterData();
        // Asked again on every setupViews, so the handler follows the current subclass state; a
        // null handler makes pulling impossible.
        final MyPtrHandler ptrHandler = initPtrHandler();
        if (mPtrLayout != null) {
            // A pull marks the next page as a first page before the subclass reloads.
            mPtrLayout.setPtrHandler(new MyPtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return ptrHandler != null && ptrHandler.checkCanDoRefresh(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Set before the subclass reloads, so the page that comes back replaces the
                    // rows instead of being appended.
                    isFirstLoad = true;
                    ptrHandler.onRefreshBegin(frame);
                }
            });
            mPtrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void loadMore() {
                    // Skips load-more while any request is running, so a page cannot be asked for
                    // twice or overlap a refresh.
                    if (!listLoader.isLoading()) {
                        listLoader.loadNextPage();
                    }
                }
            });
            // Load-more is enabled only while the loader reports more pages.
            mPtrLayout.setLoadMoreEnable(listLoader.haveMore());
        }
        if (mLoadingView != null) {
            mLoadingView.setClickReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }
    }

    /**
     * Puts the rows into the RecyclerView: the adapter is made once, later calls only notify it.
     */
    public void loadAdapterData() {
        if (mRvList == null) {
            return;
        }
        if (adapter == null) {
            // The adapter field keeps the inner adapter, while the RecyclerView gets the
            // header-footer wrapper; later notifications go to the inner one.
            adapter = new RvListAdapter();
            mRvList.setLayoutManager(new FullLinearLayoutManager(context));
            mRvList.setAdapter(new RecyclerAdapterWithHF(adapter));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad(List<T> results) {
        // Example: 20 rows are shown and a refresh returns 10, so the list becomes those 10. A
        // following load-more page of 10 brings it to 20.
        if (isFirstLoad) {
            isFirstLoad = false;
            list.clear();
        }
        // A null page adds nothing, but if it is a first page the list has still been cleared.
        if (results != null) {
            list.addAll(results);
        }
        loadAdapterData();
        if (mPtrLayout != null) {
            if (mPtrLayout.isRefreshing()) mPtrLayout.refreshComplete();
            // The load-more footer is closed with the current more-pages flag, so it can show that
            // the end was reached.
            if (mPtrLayout.isLoadingMore()) mPtrLayout.loadMoreComplete(listLoader.haveMore());
            mPtrLayout.setLoadMoreEnable(listLoader.haveMore());
        }
        showDataState();
        // onFirstComplete fires after the rows and the state are on screen, and only for the first
        // successful page.
        if (!firstLoadDone) {
            firstLoadDone = true;
            if (rvListListener != null) {
                rvListListener.onFirstComplete();
            }
        }
    }

    @Override
    public void onError(IError error) {
        if (mPtrLayout != null) {
            if (mPtrLayout.isRefreshing()) mPtrLayout.refreshComplete();
            if (mPtrLayout.isLoadingMore()) mPtrLayout.loadMoreError(null);
        }
        // With no rows, the error takes the loading view (tap to reload); with rows, they stay and
        // the error is shown through ErrorKits.
        if (list.isEmpty()) {
            if (mLoadingView != null) mLoadingView.loadError();
        } else {
            ErrorKits.showError(context, error);
        }
        // Runs on each failure until some page succeeds, not only on the first failure.
        if (!firstLoadDone && rvListListener != null) {
            rvListListener.onFirstError();
        }
    }

    void showDataState() {
        if (mLoadingView == null) {
            return;
        }
        // Example: an empty list with dataEmptyDefault true and needEmptyShow true shows the empty
        // state. If either flag is false, the loading view is shown as loaded with no rows.
        if (list.isEmpty() && dataEmptyDefault && needEmptyShow) {
            mLoadingView.loadEmpty();
        } else {
            mLoadingView.loadComplete();
        }
    }

    boolean hasTitle() {
        // A null or empty title means no title row, so the positions map straight onto the list.
        return !TextUtils.isEmpty(title);
    }

    /**
     * One loaded row of the list.
     */
    public static class AdapterItem {
        Object item;

        AdapterItem(Object item) {
            this.item = item;
        }

        public Object item() {
            return item;
        }
    }

    public interface RvListItemClickListener {
        void onItemClick(View view, AdapterItem adapterItem);
    }

    /**
     * The first load's progress (the screen may hide its body until then).
     */
    public interface RvListListener {
        void onFirstStart();

        void onFirstComplete();

        void onFirstError();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TitleHolder(TextView view) {
            super(view);
        }
    }

    class RvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Example: a title and 3 rows give 4 items, with the title at position 0.
            return list.size() + (hasTitle() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return hasTitle() && position == 0 ? VIEW_TYPE_TITLE : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_TITLE) {
                TextView tvTitle = new TextView(parent.getContext());
                int padding = ViewKits.dip2Px(parent.getContext(), 12);
                tvTitle.setPadding(padding, padding, padding, padding);
                tvTitle.setTextSize(16);
                tvTitle.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new TitleHolder(tvTitle);
            }
            // Data rows always reach the subclass with viewType 0, since getItemViewType gives no
            // other type.
            return BaseRvListKits.this.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TitleHolder) {
                ((TextView) holder.itemView).setText(title);
                return;
            }
            // Position is shifted past the title row: with a title, position 2 binds list.get(1).
            // The subclass still receives the unshifted adapter position.
            final AdapterItem item = new AdapterItem(list.get(hasTitle() ? position - 1 : position));
            BaseRvListKits.this.onBindViewHolder(item, holder, position);
            // Set again on every bind so a recycled view reports the item it now shows. The click
            // listener is read at tap time, so one set after binding still works.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rvListItemClickListener != null) {
                        rvListItemClickListener.onItemClick(v, item);
                    }
                }
            });
        }
    }
}
