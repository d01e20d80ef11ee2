/*
 * Fragment that lists the user's collected news of one type, with pull-to-refresh and paging of 10
 * items per request. reloadList fetches the first page with cursor "0" and loadNext fetches using
 * mLastId. Both feed onLoad, which updates the paging state and the pull-to-refresh layout before
 * handing cells to CollectNewsAdapter. Only one request is tracked at a time, in request. In edit
 * mode each row shows a delete button that removes the item from the collection and from the list.
 * A host context that implements CollectDelegate is told when this tab becomes visible and when
 * its list turns out empty.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class CollectNewsFragment extends HomePageFragment {
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;

    /**
     * Id of the last item loaded, used as the cursor for the next page.
     */
    String mLastId;
    boolean haveMore = false;
    /**
     * The request in flight, or null; load-more is skipped while it is set, and reloadList cancels
     * it.
     */
    ENCancelable request;

    String mType;

    private CollectNewsAdapter mAdapter;

    /**
     * The type string also goes into the arguments under "type", where setupLayout reads it back.
     */
    public static CollectNewsFragment create(String type) {
        CollectNewsFragment f = BaseFragment.newInstance(CollectNewsFragment.class, type);
        f.getArguments().putString("type", type);
        return f;
    }

    CollectDelegate delegate;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mType = getArguments().getString("type");
        // The adapter outlives the view, so when the view is recreated the loaded list is kept and
        // the loading spinner starts only on first creation.
        if (mAdapter == null) {
            mAdapter = new CollectNewsAdapter();
            mLoadingView.startLoading();
        }

        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });

        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(false);
                }
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };

        ptrFrameLayout.setPtrHandler(ptrHandler);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Ignores load-more while any request, including a refresh, is running.
                if (request == null) {
                    loadNext();
                }
            }
        });
        ptrFrameLayout.setLoadMoreEnable(haveMore);
        // isLoadedData is set by onLoad; with no items the loading view shows its empty state.
        if (isLoadedData) {//如果加载完成 显示内容
            ptrFrameLayout.setVisibility(View.VISIBLE);
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadEmpty();
            }
        }
        mRvList.scrollToPosition(0);
    }

    @Override
    protected void loadData() {
        // A visible list refreshes through the pull-to-refresh layout; otherwise the full-screen
        // loading view shows while reloadList runs. refresh() hides the list first to force this
        // second path.
        if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
            ptrFrameLayout.autoRefresh();
        } else {
            mLoadingView.startLoading();
            reloadList();
        }
    }

    /**
     * Loads the first page after cancelling any running request. With no network, or when the
     * request fails, it ends the refresh if the list is visible and shows the loading view's error
     * state otherwise.
     */
    private void reloadList() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (!CommonKits.checkNetWork(getContext())) {
            if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
                ptrFrameLayout.refreshComplete();
            } else {
                mLoadingView.loadError();
            }
            return;
        } else {
            // "0" is the cursor for the first page, and the null lastId passed to onLoad makes the
            // adapter replace its list instead of appending.
            request = NewsModel.get().loadCollectNewsByType(mType, "0", 10, createCallback(new Callback<List<UINews>>() {
                @Override
                public void onComplete(List<UINews> list, IError error) {
                    request = null;
                    if (error == null) {
                        if (list != null && !list.isEmpty()) {
                            onLoad(null, list);
                        } else {
                            // An empty first page is not displayed; the delegate is told instead.
                            if (delegate != null) {
                                delegate.deleteEmpty(CollectNewsFragment.this);
                            }
                        }
                    } else {
                        if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
                            ptrFrameLayout.refreshComplete();
                        } else {
                            mLoadingView.loadError();
                        }
                    }
                }
            }));
        }
    }

    /**
     * Loads the page after mLastId. lastId is captured so the callback passes the cursor this
     * request used, which is non-null once a page with items has loaded and so makes the adapter
     * append.
     */
    void loadNext() {
        final String lastId = mLastId;
        request = NewsModel.get().loadCollectNewsByType(mType, lastId, 10, createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> list, IError error) {
                request = null;
                ptrFrameLayout.refreshComplete();
                if (error == null) {
                    onLoad(lastId, list);
                } else {
                    // A failure is flagged on load-more only when one is active; a failed refresh
                    // just ends.
                    if (ptrFrameLayout.isLoadingMore()) {
                        ptrFrameLayout.loadMoreError(null);
                    }
                }
            }
        }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A delegate is kept only when the host implements CollectDelegate, and a fragment that is
        // already visible when attached selects its type at once.
        if (context instanceof CollectDelegate) {
            delegate = (CollectDelegate) context;
            if (getUserVisibleHint()) {
                delegate.selectType(this);
            }
        }
    }

    @Override
    public void onDetach() {
        delegate = null;
        super.onDetach();
    }

    /**
     * Any non-empty page sets haveMore, so paging stops only when a request returns nothing.
     * Example: a page whose last item has id "42" sets mLastId to "42" and enables load-more; the
     * next loadNext passes "42" as the cursor, and an empty reply turns load-more off.
     */
    void onLoad(String lastId, List<UINews> datas) {
        isLoadedData = true;

        if (datas != null && !datas.isEmpty()) {
            haveMore = true;
            mLastId = datas.get(datas.size() - 1).getId();
        } else {
            haveMore = false;
        }

        // Reveals the list and hides the loading view, then finishes any refresh or load-more
        // before setting load-more from haveMore.
        ptrFrameLayout.setVisibility(View.VISIBLE);
        mLoadingView.loadComplete();

        if (ptrFrameLayout.getVisibility() == View.VISIBLE) {
            ptrFrameLayout.refreshComplete();
            if (ptrFrameLayout.isLoadingMore()) {
                ptrFrameLayout.loadMoreComplete(true);
            }
            ptrFrameLayout.setLoadMoreEnable(haveMore);
        }
        mAdapter.onLoad(lastId, Cell.newsList2Cells(datas, ViewTypeAdapter.NORMAL));
    }

    public void refresh() {
        // Does nothing before the view is bound.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setVisibility(View.INVISIBLE);
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        if (visible && delegate != null) {
            delegate.selectType(this);
        }
    }

    /**
     * Holds the cells on screen; onLoad replaces the list when lastId is null and appends to it
     * for any other value.
     */
    class CollectNewsAdapter extends RecyclerView.Adapter {
        List<Cell> cellList = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return new NewsHolder(getContext(), viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NewsHolder) {
                ((NewsHolder) holder).update(cellList.get(position).getNews());
            }
        }

        @Override
        public int getItemCount() {
            return cellList == null ? 0 : cellList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return cellList.get(position).getViewType();
        }

        public void onLoad(String lastId, List<Cell> datas) {
            if (lastId == null) {
                cellList.clear();
            }
            if (datas != null && !datas.isEmpty()) {
                cellList.addAll(datas);
            }
            notifyDataSetChanged();
        }

        /**
         * Finds the row by reference equality with the bound UINews object; when the last row
         * goes, the delegate is told the list is empty.
         */
        public void removeNews(UINews news) {
            int pos = -1;
            for (int i = 0; i < cellList.size(); i++) {
                if (cellList.get(i).getNews() == news) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                notifyItemRemoved(pos);
                cellList.remove(pos);
            }

            if (cellList.isEmpty()) {
                if (delegate != null) {
                    delegate.deleteEmpty(CollectNewsFragment.this);
                }
            }
        }
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        NewsListItem newsListItem;

        View del;

        /**
         * Each row inflates the collect layout and builds the news view from its ViewStub for the
         * given view type, then stretches the news view to the screen width.
         */
        public NewsHolder(Context context, int viewType) {
            super(View.inflate(context, R.layout.list_item_collect_news, null));
            del = itemView.findViewById(R.id.iv_del_collect);
            newsListItem = NewsListItem.createNewsView((ViewStub) itemView.findViewById(R.id.vs_news_view), viewType);
            newsListItem.rootView().getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        }

        /**
         * Runs on every bind, so the delete listener is replaced with one for the current news and
         * the delete button follows the editing flag.
         */
        public void update(final UINews news) {
            newsListItem.setNews(news, 0);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the tap does nothing. On success the item is removed from
                    // the adapter; on error a toast is shown and the row stays.
                    if (CommonKits.checkNetWork(getContext())) {
                        DialogKits.get(getContext()).showProgressDialog(null);
                        NewsModel.get().collectionNews(news.getId(), true, createCallback(new Callback<Void>() {
                            @Override
                            public void onComplete(Void aVoid, IError error) {
                                DialogKits.get(getContext()).dismissProgress();
                                if (error == null) {//取消收藏成功
                                    mAdapter.removeNews(news);
                                } else {//取消收藏失败
                                    DialogKits.get(getContext()).showToast(R.string.toast_bad_network_cancel_collect);
                                }
                            }
                        }));
                    }
                }
            });

            if (editing) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Edit mode, read by NewsHolder.update whenever a row is bound.
     */
    private boolean editing;

    /**
     * Rebinding every row applies the new state to the delete buttons; before the adapter exists
     * only the flag is stored.
     */
    public void setEditState(boolean editState) {
        editing = editState;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host context: selectType runs when this fragment becomes visible, and
     * deleteEmpty runs when the first page is empty or the last item is deleted.
     */
    public interface CollectDelegate {
        void selectType(CollectNewsFragment collectNewsFragment);

        void deleteEmpty(CollectNewsFragment collectNewsFragment);
    }

}
