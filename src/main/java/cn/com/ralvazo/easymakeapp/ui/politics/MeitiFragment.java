/*
 * Shows a pull-to-refresh, load-more list of audio news cells for one channel, fetched through a
 * ChannelNewsListLoader built from the "channel_id" and "type" arguments. The loader reports
 * network pages to the load listener, cached cells to onLoadCache and failures to onError. Each of
 * these updates the shared cellList through MeitiAdapter, then settles the refresh and load-more
 * indicators and the loading view. The adapter and loader are created only on the first view setup
 * and survive view recreation, so cellList keeps its cells. onDestroyView resets the loader and
 * drops the view references.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ChannelNewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.news.NewsListLoader;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AudioNewsActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class MeitiFragment extends BaseFragment implements NewsListLoader.OnLoadErrorListener {

    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.ptr) EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.iv_loading) LoadingImageView mLoadingView;

    /**
     * Outlives the view; created in setupLayout only while still null, together with the loader.
     */
    MeitiAdapter mAdapter;
    ChannelNewsListLoader mNewsListLoader;
    String channelId;
    String type;
    /**
     * Backing list for MeitiAdapter. onLoad clears and appends to it, while onLoadCache may
     * replace it with the cache list itself.
     */
    List<Cell> cellList = new ArrayList<>();

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        // The fragment needs arguments; without them getString is called on null and throws.
        Bundle arguments = getArguments();
        channelId = arguments.getString("channel_id");
        type = arguments.getString("type");
        if (mAdapter == null) {
            mAdapter = new MeitiAdapter();
            mNewsListLoader = new ChannelNewsListLoader(channelId, type);
            mNewsListLoader.setErrorListener(this);
            mNewsListLoader.setLoadListener(new NewsListLoader.OnLoadListener() {
                @Override
                public void onLoad(String requestId, List<Cell> contents) {
                    // The adapter updates cellList first, so the item count read below already
                    // reflects this response.
                    mAdapter.onLoad(requestId, contents);

                    mPtrFrameLayout.setVisibility(View.VISIBLE);
                    // Closes whichever indicator started the request; load more then stays enabled
                    // only while the loader reports more pages.
                    if (mPtrFrameLayout.isRefreshing()) {
                        mPtrFrameLayout.refreshComplete();
                    }
                    if (mPtrFrameLayout.isLoadingMore()) {
                        mPtrFrameLayout.loadMoreComplete(mNewsListLoader.haveMore());
                    }
                    mPtrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());

                    if (mAdapter.getItemCount() == 0) {
                        mLoadingView.loadEmpty();
                    } else {
                        mLoadingView.loadComplete();
                    }
                }

                @Override
                public void onLoadCache(List<Cell> cache) {
                    // Cache only fills an empty list; if the list is still empty afterwards, it is
                    // hidden and the loading view shows its error state, whose click reloads.
                    mAdapter.onLoadCache(cache);
                    if (mAdapter.getItemCount() > 0) {
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        mLoadingView.loadComplete();
                    } else {
                        mPtrFrameLayout.setVisibility(View.INVISIBLE);
                        mLoadingView.loadError();
                    }
                }
            });
        }
        mLoadingView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // A new wrapper is set on each view setup because the RecyclerView is new, while mAdapter
        // and its cells are reused.
        mRvList.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        MyPtrHandler ptrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down cancels any pending load-more and disables it until the response,
                // where onLoad or onError re-enables it from haveMore.
                if (frame.isLoadingMore()) {
                    frame.loadMoreComplete(false);
                }
                frame.setLoadMoreEnable(false);
                MeitiFragment.this.reloadList();
            }
        };
        mPtrFrameLayout.setPtrHandler(ptrHandler);
        mPtrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Skips the call while a request is in flight, so repeated scroll triggers do not
                // queue extra pages.
                if (!mNewsListLoader.isLoading()) {
                    mNewsListLoader.loadNextPage();
                }
            }
        });
        mPtrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());
        mPtrFrameLayout.refreshComplete();

        // If cells are kept from an earlier view, the list is just shown and no request is made.
        if (cellList == null || cellList.size() == 0) {
            loadData();
        } else {
            mPtrFrameLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * With network and nothing shown, it shows the spinner and requests the list directly. With
     * cells already shown, autoRefresh goes through the pull-to-refresh path, onRefreshBegin.
     * Without network it only asks the loader for its cache, which arrives in onLoadCache.
     */
    protected void loadData() {
        if (CommonKits.checkNetWork(getContext())) {
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.startLoading();
                reloadList();
            } else {
                mLoadingView.loadComplete();
                mPtrFrameLayout.autoRefresh();
            }
        } else {
            mNewsListLoader.loadCache();
        }
    }


    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    public void onDestroyView() {
        // mAdapter and cellList are kept, but the view fields are nulled; onError tests
        // mPtrFrameLayout for null to detect this state.
        if (mNewsListLoader != null) {
            mNewsListLoader.reset();
        }
        mRvList = null;
        mPtrFrameLayout = null;
        mLoadingView = null;
        super.onDestroyView();
    }

    @Override
    public void onError(IError error) {
        // After onDestroyView this is null, so a late error is ignored entirely, including the
        // error dialog.
        if (mPtrFrameLayout != null) {
            // Cells already shown stay visible on error; only an empty list switches to the error
            // state and hides the list.
            if (mAdapter.getItemCount() == 0) {
                mLoadingView.loadError();
                mPtrFrameLayout.setVisibility(View.INVISIBLE);
            } 
            if (mPtrFrameLayout.isRefreshing()) {
                mPtrFrameLayout.refreshComplete();
            }
            if (mPtrFrameLayout.isLoadingMore()) {
                mPtrFrameLayout.loadMoreComplete(mNewsListLoader.haveMore());
            }
            mPtrFrameLayout.setLoadMoreEnable(mNewsListLoader.haveMore());

            ErrorKits.showError(getContext(), error);
        }
    }

    /**
     * Shared by the first load and by pull-to-refresh; the loader's pages arrive in the load
     * listener's onLoad.
     */
    private void reloadList() {
        CommonKits.checkNetWork(getContext());
        mNewsListLoader.refreshList();
    }


    /**
     * Renders cellList with one row layout, item_news_audio, and a single view type.
     */
    class MeitiAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MeitiViewHolder(getLayoutInflater().inflate(R.layout.item_news_audio, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((MeitiViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return cellList.size();
        }

        private void upload(MeitiViewHolder holder, int position) {
            // Each cell must carry news with medias and a parent; a missing audio picture falls
            // back to def_audio inside the image loader call.
            final Cell cell = cellList.get(position);
            ImageLoadKits.loadImage(getContext(),
                    cell.getNews().getMedias().getAudioPic(),
                    holder.mIvNewsItemImg,
                    R.drawable.def_audio, true);
            holder.mTvNewsItemTitle.setText(cell.getNews().getTitle());
            holder.mTvNewsItemSource.setText(cell.getNews().getParent().getSource());
            holder.mLineNewsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cell is final and captured per bind, so a recycled row opens the news it was
                    // last bound to.
                    AudioNewsActivity.startMe(getContext(),cell.getNews(),true);
                }
            });
        }

        public void onLoad(String requestId, List<Cell> contents) {
            // A null requestId clears the list first, so that response replaces it; any other id
            // appends a page. For example, 10 shown cells plus a non-null page of 10 gives 20.
            // Null or empty contents still notify.
            if (requestId == null) {
                  cellList.clear();
            }
            if (contents != null && !contents.isEmpty()) {
                cellList.addAll(contents);
            }
            notifyDataSetChanged();

        }

        public void onLoadCache(List<Cell> cache) {
            // Cache never overwrites cells that are already shown. When used, the cache list
            // becomes cellList itself rather than a copy, so later onLoad calls modify it.
            if (cellList.isEmpty()) {
                if (cache != null && !cache.isEmpty()) {
                    cellList = cache;
                }
                notifyDataSetChanged();
            }
        }
    }

    class MeitiViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_news_item_img)
        ImageView mIvNewsItemImg;
        @BindView(R.id.tv_news_item_title)
        TextView mTvNewsItemTitle;
        @BindView(R.id.tv_news_item_source)
        TextView mTvNewsItemSource;
        @BindView(R.id.line_news_item)
        LinearLayout mLineNewsItem;

        /**
         * The row views are bound here once per holder and reused across binds.
         */
        public MeitiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
