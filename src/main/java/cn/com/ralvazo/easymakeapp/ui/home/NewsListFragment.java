/*
 * Builds one channel's list and keeps its adapter and ChannelNewsListLoader across view
 * re-creation. Both are made in the first setupLayout and are never nulled, so a later setupLayout
 * wires the new views to them and chooses the loading state from what they already hold. Rows flow
 * from the loader's cache and server pages into the adapter through the load listener, and
 * failures come back through onError. loadData either reloads an empty list or pull-refreshes a
 * filled one, and reloadList also fetches the service row for the headline channel. onDestroyView
 * nulls the view fields, which late callbacks check before touching views.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.gongzuoshi.GzsListActivity;
import cn.com.ralvazo.easymakeapp.ui.gongzuoshi.MyGzsActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JCloudListActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.MyJCloudsActivity;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.NewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListItemDecoration;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.news.NoInterestDialog;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

/**
 * A channel's news list (banner, service row on the headline channel, news rows, links to the
 * accounts on the JinYun and studio channels) with cache, pull-to-refresh and load-more.
 * The channel comes in the "channel" argument.
 */
public class NewsListFragment extends HomePageFragment implements NewsListLoader.OnLoadErrorListener,
        NoInterestDialog.OnClickNoInterestListener {

    /**
     * For a list that is the whole content of a screen or tab (no pager); the host flags it visible.
     */
    public static NewsListFragment createFragmentWithActivity(UIChannel channel) {
        NewsListFragment fragment = BaseFragment.newInstance(NewsListFragment.class, channel.getName());
        // The channel goes into the arguments in AppModel's serialized form, not as the UIChannel
        // object.
        fragment.getArguments().putSerializable(KEY_CHANNEL, AppModel.getSerializer().toSerialize(channel));
        return fragment;
    }

    /**
     * Nulled in onDestroyView; the load callbacks test ptrFrameLayout for null to tell whether a
     * view exists.
     */
    RecyclerView mRvList;
    PtrFrameLayout ptrFrameLayout;
    LoadingImageView mLoadingView;

    /**
     * Unlike the views, these two are not cleared in onDestroyView, so they outlive a view and
     * carry its rows and paging state into the next one.
     */
    private ChannelNewsListLoader mNewsListLoader;
    private NewsAdapter mAdapter;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_cloud_news_list;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_news);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr);
        mLoadingView = (LoadingImageView) view.findViewById(R.id.iv_loading);
        // The JinYun and studio channels link to the user's own accounts or studios, and to all
        // of them under the channel.
        final boolean jinyun = ChannelModel.get().getChannelType().isJYHome(mChannel.getStyle());
        if (jinyun || ChannelModel.get().getChannelType().isGongzuoshi(mChannel.getStyle())) {
            view.findViewById(R.id.ll_accounts).setVisibility(View.VISIBLE);
            TextView tvMine = (TextView) view.findViewById(R.id.tv_mine);
            // The label and the target screen follow the same flag: 我的金云 opens MyJCloudsActivity
            // and 我的工作室 opens MyGzsActivity.
            tvMine.setText(jinyun ? "我的金云" : "我的工作室");
            tvMine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), jinyun ? MyJCloudsActivity.class : MyGzsActivity.class));
                }
            });
            view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jinyun) {
                        JCloudListActivity.startMe(getContext(), mChannel.getId());
                    } else {
                        GzsListActivity.startMe(getContext(), mChannel.getId());
                    }
                }
            });
        }
        // First view of this fragment: create the adapter and the loader, hook up the callbacks,
        // and show cached rows while waiting for the server.
        if (mAdapter == null) {
            mAdapter = new NewsAdapter();
            mAdapter.setChannelType(mChannel.getStyle());
            mNewsListLoader = new ChannelNewsListLoader(mChannel.getId(), mChannel.getStyle());
            mNewsListLoader.setErrorListener(this);
            mNewsListLoader.setLoadListener(new NewsListLoader.OnLoadListener() {
                @Override
                public void onLoad(String reqId, List<Cell> list) {
                    dataLoaded();
                    mAdapter.onLoad(reqId, list);
                    // Late results after onDestroyView only update the adapter.
                    if (ptrFrameLayout != null) {
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        // Whichever gesture started the load, refresh or load-more, is ended here;
                        // load-more stays enabled only while the loader has more pages.
                        if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                        if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreComplete(true);
                        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
                        // A server answer that leaves the adapter empty shows the empty state;
                        // otherwise the spinner is dismissed.
                        if (mAdapter.getItemCount() == 0) {
                            mLoadingView.loadEmpty();
                        } else {
                            mLoadingView.loadComplete();
                        }
                    }
                }

                @Override
                public void onLoadCache(List<Cell> list) {
                    mAdapter.onLoadCache(list);
                    // An empty cache leaves the spinner running and the list hidden until the
                    // server answers or fails.
                    if (ptrFrameLayout != null && mAdapter.getItemCount() > 0) {
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        mLoadingView.loadComplete();
                    }
                }
            });
            mNewsListLoader.loadCache();
            mLoadingView.startLoading();
        } else if (mAdapter.getItemCount() == 0) {
            if (mNewsListLoader.getLastError() != null) {
                mLoadingView.loadError();
            } else if (isLoadedData) {
                mLoadingView.loadEmpty();
            } else {
                mLoadingView.startLoading();
            }
        } else {
            // Rows are already held, so the list is shown at once without a new request.
            ptrFrameLayout.setVisibility(View.VISIBLE);
        }
        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error and empty views retry through reloadList, the same path a pull takes.
                mLoadingView.startLoading();
                reloadList();
            }
        });

        // Everything below runs for each new view, since the RecyclerView and the pull layout are
        // new even when the adapter is reused.
        mAdapter.attach(getContext());
        mAdapter.setNoInterestListener(this);
        mRvList.addItemDecoration(new NewsListItemDecoration(getContext()));
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh ends any pending load-more and blocks new ones until onLoad or onError
                // sets the flag again from haveMore, so the two never run together.
                if (frame.isLoadingMore()) frame.loadMoreComplete(true);
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };
        ptrFrameLayout.setPtrHandler(ptrHandler);
        mAdapter.setLockTouchDelegate(ptrHandler);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Ignored while the loader is busy, so a refresh or an earlier page still in
                // flight is not requested twice.
                if (!mNewsListLoader.isLoading()) {
                    mNewsListLoader.loadNextPage();
                }
            }
        });
        // Starts from the loader's current state, which matters when the view is re-created
        // partway through the list.
        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
    }

    /**
     * Restarts the channel from its first page; the result arrives through the load listener or
     * onError, not here.
     */
    void reloadList() {
        CommonKits.checkNetWork(getContext());
        mNewsListLoader.refreshList();
        // The service row belongs to the headline channel only.
        if (ChannelModel.get().getChannelType().isToutiao(mChannel.getStyle())) {
            NewsModel.get().loadServiceList(createCallback(new Callback<List<UINews>>() {
                @Override
                public void onComplete(List<UINews> list, IError error) {
                    // The row is added only for a successful, non-empty answer; a failure leaves
                    // the adapter as it was.
                    if (error == null && list != null && !list.isEmpty()) {
                        mAdapter.addService(Cell.createWithNewsList(ViewTypeAdapter.VIEW_TYPE_SERVICES, list));
                    }
                }
            }));
        }
    }

    @Override
    protected void loadData() {
        // With no rows it reloads behind the spinner; with rows it shows the list and calls
        // autoRefresh, whose pull handler leads to reloadList. The null check covers a call made
        // while no view exists.
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.startLoading();
            reloadList();
        } else if (ptrFrameLayout != null) {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ptrFrameLayout.autoRefresh();
        }
    }

    /** As the recommended feed: the row goes and the server is told. */
    @Override
    public boolean onClickNoInterest(UINews news, List<UITag> selectTags) {
        // SugestNewsFragment.dropNews receives this adapter, and its result is returned unchanged.
        return SugestNewsFragment.dropNews(getContext(), mAdapter, news, selectTags);
    }

    @Override
    public void onError(IError error) {
        if (ptrFrameLayout != null) {
            // With rows on screen an error keeps them visible; only an empty list switches to the
            // error view and hides the pull layout.
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadError();
                ptrFrameLayout.setVisibility(View.INVISIBLE);
            }
            if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
            // Load-more is closed with haveMore, so the pull layout knows whether further pages
            // remain.
            if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreComplete(mNewsListLoader.haveMore());
            ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
        }
    }

    @Override
    public void onDestroyView() {
        // The loader is reset but kept, and the adapter's listeners are removed before the view
        // fields are nulled; the load callbacks then see null and only update the adapter.
        if (mNewsListLoader != null) mNewsListLoader.reset();
        mAdapter.setNoInterestListener(null);
        mAdapter.setLockTouchDelegate(null);
        mRvList = null;
        ptrFrameLayout = null;
        mLoadingView = null;
        super.onDestroyView();
    }
}
