/*
 * Shows a pull-to-refresh list of suggested news that fills in three ways: a first load that ends
 * the loading view, a pull-down that adds newer items at the top, and a load-more that appends
 * older items after the id of the last item shown. Each network call is stored in request until
 * its callback clears it. This lets load-more skip starting a second page while a call is running,
 * and lets onDestroyView cancel it. lastId and haveMore carry paging state between calls, and the
 * nested adapter's onLoadNew and onLoadOld decide where new cells go.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.news.BaseNewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListItemDecoration;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.news.NoInterestDialog;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class SugestNewsFragment extends HomePageFragment implements NoInterestDialog.OnClickNoInterestListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;

    /**
     * Kept across view recreation: setupLayout only builds it when null, and onDestroyView does
     * not clear it, so loaded cells survive a rebuilt view.
     */
    SugestAdapter mAdapter;
    /**
     * Id of the oldest item shown; loadOld passes it so the next page starts after it. It stays
     * null until a non-empty first or older page arrives.
     */
    String lastId;
    /**
     * Whether load-more is offered; set true after each first load and each non-empty older page,
     * false once an older page comes back empty.
     */
    boolean haveMore;
    /**
     * Handle of the call in flight, or null; every callback sets it back to null before handling
     * its result.
     */
    ENCancelable request;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new SugestAdapter();
            mAdapter.attach(getContext());
        }
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());

        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter.setNoInterestListener(this);

        //列表项分割线
        NewsListItemDecoration decoration = new NewsListItemDecoration(getContext());
        mRvList.addItemDecoration(decoration);

        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(false);
                }
                frame.setLoadMoreEnable(false);
                if (mAdapter.getItemCount() == 0) {
                    firstLoad();
                } else {
                    loadNew();
                }
            }
        };
        ptrFrameLayout.setPtrHandler(ptrHandler);
        // The same handler is also the adapter's lock-touch delegate; onDestroyView clears that
        // link.
        mAdapter.setLockTouchDelegate(ptrHandler);

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Ignored while any request is pending, so a running refresh or earlier page
                // blocks a second older-page call.
                if (request == null) {
                    loadOld();
                }
            }
        });
        // Restores the load-more state from before the view was rebuilt; on the very first setup
        // this is false, since haveMore starts false.
        ptrFrameLayout.setLoadMoreEnable(haveMore);

        //回到页面顶部
        mRvList.scrollToPosition(0);

        //重试按钮监听
        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLoad();
            }
        });

        //显示刷新状态
        if (isLoadedData) {
            // Once data has arrived the list is shown, and an empty adapter shows the empty state;
            // before that the loading view spins until firstLoad finishes.
            ptrFrameLayout.setVisibility(View.VISIBLE);
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadEmpty();
            }
        } else {
            mLoadingView.startLoading();
        }

    }

    void firstLoad() {
        // The full-screen loading animation only starts while the list is hidden, so a pull-down
        // on an empty list keeps the pull-to-refresh indicator instead.
        if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
            mLoadingView.startLoading();
        }
        request = NewsModel.get().loadSugestNewsFirst(
                createCallback(new Callback<List<UINews>>() {
                    @Override
                    public void onComplete(List<UINews> data, IError error) {
                        request = null;
                        if (error == null) {
                            onLoadFirst(data);
                        } else {
                            // On failure the error view is shown, the refresh is closed and
                            // load-more goes back to haveMore, which onRefreshBegin had turned
                            // off.
                            mLoadingView.loadError();
                            ptrFrameLayout.refreshComplete();
                            ptrFrameLayout.setLoadMoreEnable(haveMore);
                        }
                    }
                }));
    }

    void onLoadFirst(List<UINews> data) {
        ptrFrameLayout.setVisibility(View.VISIBLE);
        mLoadingView.loadComplete();
        ptrFrameLayout.refreshComplete();
        isLoadedData = true;
        // Cells go in at the top through the adapter's onLoadNew, so on an empty list they become
        // the whole list.
        mAdapter.onLoadNew(Cell.newsList2Cells(data, ViewTypeAdapter.NORMAL));

        // lastId only moves when the page has items; an empty first page leaves it as it was.
        if (data != null && !data.isEmpty()) {
            lastId = data.get(data.size() - 1).getId();
        }
        if (mAdapter.getItemCount() == 0)
            mLoadingView.loadEmpty();
        // Load-more is enabled after every successful first load, even an empty one.
        haveMore = true;
        ptrFrameLayout.setLoadMoreEnable(haveMore);
    }

    @Override
    protected void loadData() {
        firstLoad();
    }

    void loadNew() {
        request = NewsModel.get().loadSugestNewsNew(
                createCallback(new Callback<List<UINews>>() {
                    @Override
                    public void onComplete(List<UINews> data, IError error) {
                        request = null;
                        onLoadNew(data, error);
                    }
                }));
    }

    void onLoadNew(List<UINews> data, IError error) {
        // A failed or null refresh adds nothing but still closes the refresh indicator below.
        if (error == null && data != null) {
            mAdapter.onLoadNew(Cell.newsList2Cells(data, ViewTypeAdapter.NORMAL));
        }
        // ptrFrameLayout is null once onDestroyView has run, so a result arriving after that skips
        // all view updates.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
            ptrFrameLayout.setLoadMoreEnable(haveMore);
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadEmpty();
            } else {
                mLoadingView.loadComplete();
            }
        }
    }

    void loadOld() {
        request = NewsModel.get().loadSugestNewsOld(lastId, createCallback(
                new Callback<List<UINews>>() {
                    @Override
                    public void onComplete(List<UINews> data, IError error) {
                        request = null;
                        onLoadOld(data, error);
                    }
                }));
    }

    void onLoadOld(List<UINews> data, IError error) {
        // An error leaves haveMore and lastId unchanged, so a retry asks again from the same id;
        // an empty successful page ends paging. For example, a page of 10 items moves lastId to
        // the 10th item's id.
        if (error == null) {
            if (data == null || data.isEmpty()) {
                haveMore = false;
            } else {
                mAdapter.onLoadOld(Cell.newsList2Cells(data, ViewTypeAdapter.NORMAL));
                lastId = data.get(data.size() - 1).getId();
                haveMore = true;
            }
        }
        if (ptrFrameLayout != null) {
            // The footer is only finished if it is still loading; a pull-down may already have
            // ended it in onRefreshBegin.
            if (ptrFrameLayout.isLoadingMore()) {
                if (error == null) {
                    ptrFrameLayout.loadMoreComplete(true);
                } else {
                    ptrFrameLayout.loadMoreError(null);
                }
            }
            ptrFrameLayout.setLoadMoreEnable(haveMore);
        }
    }

    @Override
    public boolean onClickNoInterest(UINews news, List<UITag> selectTags) {
        return dropNews(getContext(), mAdapter, news, selectTags);
    }

    /** The news leaves the list and the server is told, with the network; the channel lists do the same. */
    static boolean dropNews(Context context, BaseNewsAdapter adapter, UINews news, List<UITag> selectTags) {
        if (CommonKits.checkNetWork(context)) {
            adapter.removeNews(news);
            // The server call gets no callback, so its outcome never reaches the list.
            NewsModel.get().notInterestNews(news.getId(), selectTags, null);
            return true;
        } else {
            return false;
        }
    }

    class SugestAdapter extends BaseNewsAdapter {

        public SugestAdapter() {
            setNewsFlag(2);
        }

        @Override
        protected int newsLayoutId() {
            return R.layout.list_item_news_normal;
        }

        public void onLoadNew(List<Cell> cells) {
            // Newer cells go at index 0 ahead of the existing ones, then the whole list is
            // redrawn.
            cellList.addAll(0, cells);
            notifyDataSetChanged();
        }

        public void onLoadOld(List<Cell> cells) {
            // Older cells are appended after the current last cell.
            cellList.addAll(cells);
            notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        // Cancelling and clearing the handle leaves load-more free to run once a new view is
        // built.
        if (request != null) {
            request.cancel();
            request = null;
        }
        // The adapter outlives the view, so its links to this fragment and to the old ptr handler
        // are dropped here.
        mAdapter.setNoInterestListener(null);
        mAdapter.setLockTouchDelegate(null);

        // Views are nulled; the ptrFrameLayout null checks in onLoadNew and onLoadOld depend on
        // this.
        mRvList = null;
        ptrFrameLayout = null;
        mLoadingView = null;
        super.onDestroyView();
    }
}
