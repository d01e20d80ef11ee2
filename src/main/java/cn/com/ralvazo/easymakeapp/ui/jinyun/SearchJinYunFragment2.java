/*
 * Searches channels by keyword under a parent id passed in the fragment arguments, and lists the
 * results in a RecyclerView with a loading view that shows progress, empty and error states.
 * setupLayout reads the arguments and builds the adapter, and it starts the first search only
 * while the fragment is visible to the user. search cancels any pending request and starts a new
 * one, whose callback goes to onSearchJinyun; that method replaces or appends adapter data and
 * sets the loading state. Follow changes come through a JinYunModel listener that is registered in
 * onViewCreated and removed in onDestroyView. The fragment, its adapter and the load-more row all
 * share haveMore, searchRequest and mKeywords.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.ResultWithTypeSearcher;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.search.SearchBar;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

public class SearchJinYunFragment2 extends HomePageFragment implements JinYunModel.JinyunStateListener, ResultWithTypeSearcher.OnSearchNewsListener, JinYunAdapter.AttentionDelegate, SearchBar.SearchDelegate {

    @BindView(R.id.rv_result)
    RecyclerView mRvList;
    @BindView(R.id.loading)
    LoadingImageView mLoading;
    /**
     * Non-null while a request is in flight, and reset on completion or cancel; LoadMoreHolder
     * checks it to avoid overlapping requests.
     */
    ENCancelable searchRequest;

    private SearchJinYunAdapter mAdapter;
    private String mKeywords;
    /**
     * When true, the adapter adds one trailing load-more row to its count.
     */
    private boolean haveMore;
    /**
     * Id of the last channel received, which load-more uses as its paging cursor.
     */
    private String mLastId = "0";
    /**
     * Latest text reported by the search bar; a reload prefers it over mKeywords when it is
     * non-empty.
     */
    private String mCurKeywords;

    /**
     * Only the second factory stores keywords, so with this one mKeywords stays null until search
     * is called.
     */
    public static SearchJinYunFragment2 createFragment(String typeId) {
        SearchJinYunFragment2 fragment = BaseFragment.newInstance(SearchJinYunFragment2.class, "SearchJinYunFragment");
        fragment.getArguments().putString("parentId", typeId);
        return fragment;
    }

    public static SearchJinYunFragment2 createFragment(String typeId, String keywords) {
        SearchJinYunFragment2 fragment = BaseFragment.newInstance(SearchJinYunFragment2.class, "SearchJinYunFragment");
        fragment.getArguments().putString("keywords", keywords);
        fragment.getArguments().putString("parentId", typeId);
        return fragment;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_search_news;
    }

    String parentId;

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedStateInstance) {
        super.onViewCreated(v, savedStateInstance);
        JinYunModel.addJinyunStateListener(this);
    }

    /**
     * Makes sure the automatic search in setupLayout runs at most once.
     */
    private boolean needLoad = true;

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        parentId = getArguments().getString("parentId");
        mKeywords = getArguments().getString("keywords");

        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        // Adds a 0.5dp gap under each row, which works as a divider.
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                rect.bottom += ViewKits.dip2Px(getContext(), 0.5f);
            }
        });
        // The adapter outlives view recreation, so earlier results survive; only a new adapter
        // starts the spinner here.
        if (mAdapter == null) {
            mAdapter = new SearchJinYunAdapter();
            mLoading.startLoading();
        }
        mRvList.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });
        // Existing results are shown at once; an empty list shows the spinner.
        if (mAdapter.getItemCount() > 0) {
            mRvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
        } else {
            mLoading.startLoading();
        }
        if (needLoad) {
            mLoading.startLoading();
            // When the fragment is hidden, needLoad stays true and the search is left to loadData.
            if (getUserVisibleHint()) {
                needLoad = false;
                search(mKeywords);
            }
        }
    }

    @Override
    protected void loadData() {
        search(mKeywords);
    }

    @Override
    public void onDestroyView() {
        JinYunModel.removeJinyunStateListener(this);
        // Cancelling here stops a late callback from touching views after they are destroyed.
        cancelSearch();
        super.onDestroyView();
    }

    @Override
    public void onAttention(String jinyunId, boolean isCancel) {
        // Posted to the main handler, so the adapter change and its notify run on that thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setAttention(jinyunId, isCancel);
                }
            }
        });
    }

    @Override
    public void attentionJinyun(UIChannel uiChannel) {
        // The callback only reports errors; the list's follow state is refreshed through
        // onAttention.
        if (CommonKits.checkNetWork(getContext())) {
            JinYunModel.attentionJinyun(uiChannel.getId(), uiChannel.getInteractive().isFollowed(),
                    createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void aVoid, IError error) {
                            if (error != null) {
                                ErrorKits.showError(getContext(), error);
                            }
                        }
                    })
            );
        }
    }

    @Override
    public void keywordsChange(String keywords) {
        this.mCurKeywords = keywords;
        // Empty text clears everything: paging stops, the pending request is cancelled, the
        // spinner stops and the list empties. Non-empty text is only recorded until search is
        // called.
        if (TextUtils.isEmpty(mCurKeywords)) {
            mKeywords = null;
            haveMore = false;
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setList(null);
        }
    }

    @Override
    public void search(String keywords) {
        mKeywords = keywords;
        // The spinner shows only while the list is still hidden, so later searches keep the old
        // results visible until new ones replace them.
        if (mRvList.getVisibility() != View.VISIBLE) {
            mLoading.startLoading();
        }
        // Cancelling first keeps a slower, older request from delivering stale results afterwards.
        cancelSearch();
        searchNews("0");
    }

    void cancelSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    public void searchNews(String lastId) {
        // Captured at request time, so the callback reports the words that produced these results
        // even if mKeywords changes meanwhile.
        final String keywords = mKeywords;
        searchRequest = SearchModel.get().searchJinyunWithKeywords(parentId, keywords, createCallback(new Callback<List<UIChannel>>() {
            @Override
            public void onComplete(List<UIChannel> uiNewses, IError error) {
                // Cleared before handling, so the load-more row can issue the next request.
                searchRequest = null;
                onSearchJinyun(keywords, "0", uiNewses, error);
            }
        }));
    }

    @Override
    public void onSearchNews(String keywords, String lastId, List<UINews> newses, IError error) {

    }

    @Override
    public void onSearchJinyun(String keywords, String lastId, List<UIChannel> yuns, IError error) {
        if (error == null) {
            // A non-empty page records its last channel id as the cursor for the next page.
            if (yuns != null && !yuns.isEmpty()) {
                isLoadedData = true;
                mLastId = yuns.get(yuns.size() - 1).getId();
                haveMore = true;
            } else {
                haveMore = false;
            }
            haveMore = false;
            mRvList.setVisibility(View.VISIBLE);
            // An empty or "0" lastId means a first page, which replaces the list; any other value
            // appends. For example, search always ends up passing "0", so setList runs.
            if (TextUtils.isEmpty(lastId) || TextUtils.equals("0", lastId)) {
                mAdapter.setList(yuns);
            } else {
                mAdapter.addList(yuns);
            }
            // The count includes the load-more row when haveMore is set, so the empty state
            // appears only with no data and no more pages.
            if (mAdapter.getItemCount() == 0) {
                mLoading.loadEmpty();
            } else {
                mLoading.loadComplete();
            }
        } else {
            // On a failed page load the load-more row is turned off; after 1000 ms it is restored
            // and the list is rebound, so the row binds again and retries.
            if (haveMore) {
                haveMore = false;
                mRvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        haveMore = true;
                        mRvList.scrollBy(0, 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
            // The error state, with click-to-reload, appears only when nothing is listed;
            // otherwise the loaded items stay.
            if (mAdapter.getItemCount() == 0) {
                mLoading.loadError();
            }
        }
    }

    /**
     * Footer row whose binding triggers the fetch of the next page.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {

        LoadMoreView moreView;

        public LoadMoreHolder() {
            super(new LoadMoreView(getContext()));
            moreView = (LoadMoreView) itemView;
        }

        public void loadMore() {
            // Skipped when there are no more pages or a request is already running, so repeated
            // binds don't duplicate requests.
            if (haveMore && searchRequest == null) {
                searchNews(mLastId);
            }
        }
    }


    /**
     * Holds the channel list, plus one load-more row while haveMore is true.
     */
    class SearchJinYunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<UIChannel> data = new ArrayList<>();

        /**
         * A null list only triggers a refresh.
         */
        public void addList(List<UIChannel> list) {
            if (list != null) {
                data.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * setList(null) leaves the list empty.
         */
        public void setList(List<UIChannel> list) {
            data.clear();
            addList(list);
        }

        @Override
        public int getItemCount() {
            int count = data == null ? 0 : data.size();
            return haveMore ? count + 1 : count;
        }

        // -100 marks the trailing load-more item
        @Override
        public int getItemViewType(int position) {
            // Example: with 3 channels and haveMore set, the count is 4 and position 3 gets type
            // -100.
            return haveMore && position == getItemCount() - 1 ? -100 : super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Other rows become JinYunHolders with a white background, and the fragment is their
            // attention delegate, so follow taps reach attentionJinyun.
            if (-100 == viewType) {
                return new LoadMoreHolder();
            } else {
                JinYunAdapter.JinYunHolder holder = new JinYunAdapter.JinYunHolder(getContext());
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.setAttentionDelegate(SearchJinYunFragment2.this);
                return holder;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The current keywords go to the channel holder along with its item.
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder) holder).loadMore();
            } else if (holder instanceof JinYunAdapter.JinYunHolder) {
                ((JinYunAdapter.JinYunHolder) holder).setJinyunWithSearch(data.get(position), mKeywords);
            }
        }

        /**
         * Only the first channel with a matching id changes, and its followed flag becomes
         * !isCancel; the list is notified even when no id matches.
         */
        public void setAttention(String id, boolean isCancel) {
            for (UIChannel channel : data) {
                if (TextUtils.equals(channel.getId(), id)) {
                    channel.getInteractive().changeFollowed(!isCancel);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
}
