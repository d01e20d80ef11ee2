/*
 * Shows one channel's news in a pull-to-refresh list. create stores the channel id and type in the
 * arguments, and setupLayout reads them. On the first view, setupLayout builds a NewsAdapter and
 * the ChannelNewsListLoader that feeds it; on later views it only rebuilds the loading indicator
 * from the state both objects kept. Pulling down reloads the list, reaching the end loads the next
 * page, and loader results and errors switch between the list and the empty, error and done
 * states. onDestroyView drops the view references, so callbacks check them first.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.NewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListItemDecoration;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListLoader;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.JinYunOnChildAttachStateChangeListener;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class CloudNewsListFragment extends HomePageFragment implements NewsListLoader.OnLoadErrorListener
{
    public static CloudNewsListFragment create(UIChannel channel) 
    {
        CloudNewsListFragment fragment = BaseFragment.newInstance(CloudNewsListFragment.class, "CloudNewsListFragment");
        fragment.getArguments().putString("channel_id", channel.getId());
        fragment.getArguments().putString("channel_type", channel.getType());
        return fragment;
    }
    
    @BindView(R.id.rv_news)
    RecyclerView mRvList;
    @BindView(R.id.ptr)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoadingView;
    
    private ChannelNewsListLoader mNewsListLoader;
    private NewsAdapter mAdapter;
    
    String mChannelId;
    String mChannelType;
    
    
    
    @Override
    protected int contentViewId() {
        return R.layout.fragment_cloud_news_list;
    }

    
    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mChannelId = getArguments().getString("channel_id");
        mChannelType = getArguments().getString("channel_type");
        
        // mAdapter is null only on this instance's first view; the adapter and loader are created
        // together, so the else branch can rely on both.
        if (mAdapter == null) {
            mAdapter = new NewsAdapter();
            mAdapter.setNewsFlag(4);
            mNewsListLoader = new ChannelNewsListLoader(mChannelId, null);
            mNewsListLoader.setErrorListener(this);
            mNewsListLoader.setLoadListener(new NewsListLoader.OnLoadListener() {
                @Override
                public void onLoad(String channelId, final List<Cell> list) {
                    dataLoaded();
                    mAdapter.onLoad(channelId, list);
                    // Loader results may arrive after onDestroyView has nulled the views;
                    // mLoadingView is cleared together with ptrFrameLayout, so this one check
                    // guards both.
                    if (ptrFrameLayout != null) {
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
                        if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreComplete(true);
                        // Load-more is switched off when a refresh begins, so it is turned back on
                        // here only if the loader reports another page.
                        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
                        if (mAdapter.getItemCount() == 0) {
                            mLoadingView.loadEmpty();
                        } else {
                            mLoadingView.loadComplete();
                        }
                    }
                }
                    
                // Cached items reveal the list only when there are some; an empty cache leaves the
                // spinner running until network data or an error arrives.
                @Override
                public void onLoadCache(List<Cell> list) {
                    mAdapter.onLoadCache(list);
                    if (ptrFrameLayout != null && mAdapter.getItemCount() > 0) {
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                        mLoadingView.loadComplete();
                    }
                }
            });
            mNewsListLoader.loadCache();
            mLoadingView.startLoading();
        } else {
            // Example on a recreated view: an empty adapter with no last error shows the empty
            // state if data was loaded before, otherwise the spinner. Any last error shows the
            // error state, and a non-empty adapter just reveals the list.
            if (mAdapter.getItemCount() == 0) {
                if (mNewsListLoader.getLastError() == null) {
                    if (isLoadedData) {
                        mLoadingView.loadEmpty();
                    } else {
                        mLoadingView.startLoading();
                    }
                } else {
                    mLoadingView.loadError();
                }
            } else {
                ptrFrameLayout.setVisibility(View.VISIBLE);
            }
        }
        mLoadingView.setClickReloadListener(v -> reloadList());

        mAdapter.attach(getContext());
        NewsListItemDecoration decoration = new NewsListItemDecoration(getContext());
        mRvList.addItemDecoration(decoration);
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.addOnChildAttachStateChangeListener(new JinYunOnChildAttachStateChangeListener());
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A refresh closes any running load-more and disables it so a page request can't overlap
        // the reload; the load or error callback re-enables it.
        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (frame.isLoadingMore()) frame.loadMoreComplete(true);
                frame.setLoadMoreEnable(false);
                reloadList();
            }
        };
        ptrFrameLayout.setPtrHandler(ptrHandler);
        // The adapter outlives the view, so onDestroyView clears this delegate again to stop the
        // adapter holding the old handler.
        mAdapter.setLockTouchDelegate(ptrHandler);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Skips the request while a load is running, so repeated end-of-list events don't
                // start duplicate page loads.
                if (!mNewsListLoader.isLoading()) {
                    mNewsListLoader.loadNextPage();
                }
            }
        });
        ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());

        mRvList.scrollToPosition(0);
    }

    
    void reloadList() {
        CommonKits.checkNetWork(getContext());
        mNewsListLoader.refreshList();
    }


    @Override
    protected void loadData() {
        // With nothing listed, the full-page spinner covers the reload; with items shown, the
        // pull-to-refresh animation is used so the content stays visible.
        if (mAdapter.getItemCount() == 0) {
            mLoadingView.startLoading();
            reloadList();
        } else if (ptrFrameLayout != null) {
            ptrFrameLayout.setVisibility(View.VISIBLE);
            ptrFrameLayout.autoRefresh();
        }
    }


    @Override
    public void onError(IError error) {
        if (ptrFrameLayout != null) {
            // The error view replaces the list only when there is nothing to show; a failed reload
            // over existing items keeps them and just ends the pull or load-more animation.
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadError();
                ptrFrameLayout.setVisibility(View.INVISIBLE);
            }
            if (ptrFrameLayout.isRefreshing()) ptrFrameLayout.refreshComplete();
            if (ptrFrameLayout.isLoadingMore()) ptrFrameLayout.loadMoreComplete(mNewsListLoader.haveMore());
            ptrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
        }
    }

    @Override
    public void onDestroyView() {
        // The loader and adapter are kept for the next view, so the loader is reset and the
        // adapter's listeners cleared before the views are dropped.
        if (mNewsListLoader != null) mNewsListLoader.reset();
        mAdapter.setNoInterestListener(null);
        mAdapter.setLockTouchDelegate(null);
        mRvList = null;
        ptrFrameLayout = null;
        mLoadingView = null;
        super.onDestroyView();
    }
}
