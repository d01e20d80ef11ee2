/*
 * Shows paged channel search results for a keyword in a RecyclerView, with a loading view standing
 * in for the list while it is empty, failed or loading. search() cancels any pending request and
 * asks for the first page ("0"). searchNews keeps the request handle in searchRequest until its
 * callback clears it and passes the result to onSearchJinyun. That method replaces the rows for
 * the first page or appends them for later ones, and stores the last row's id as the cursor for
 * the next page. While haveMore is set the adapter adds a footer row, and binding that footer
 * requests the next page. Follow-state changes from JinYunModel's listener update the matching
 * row; the listener is registered in onViewCreated and removed, with the pending request
 * cancelled, in onDestroyView.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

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
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunAdapter;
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

/**
 * 金云搜索结果
 */
public class SearchJinYunFragment extends HomePageFragment implements JinYunModel.JinyunStateListener, ResultWithTypeSearcher.OnSearchNewsListener
,JinYunAdapter.AttentionDelegate, SearchBar.SearchDelegate {

    @BindView(R.id.rv_result)       RecyclerView mRvList;
    @BindView(R.id.loading)         LoadingImageView mLoading;

    private SearchJinYunAdapter mAdapter;
    private String mKeywords;
    private String mType;
    /**
     * Paging cursor: the id of the last channel in the most recent non-empty page, sent as lastId
     * for the next page; "0" asks for the first page.
     */
    private String mLastId = "0";
    /**
     * Set after a non-empty page and cleared after an empty page or a failure; while true the
     * adapter shows one extra footer row that loads more.
     */
    private boolean haveMore;
    /**
     * Latest text typed in the search bar, which may differ from mKeywords until a search actually
     * runs; the reload click prefers it.
     */
    private String mCurKeywords;
    /**
     * Lets setupLayout start the initial search only once, and only while the fragment is visible
     * to the user.
     */
    private boolean needLoad = true;
    /**
     * Non-null while a page request is in flight; LoadMoreHolder checks it so that rebinding the
     * footer does not start a second request.
     */
    ENCancelable searchRequest;

    static final String KEY_TYPE = "type";

    /**
     * 搜索
     */
    public static SearchJinYunFragment createFragment(String type) {
        SearchJinYunFragment fragment = newInstance(SearchJinYunFragment.class, "SearchJinYunFragment");
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    /**
     * 搜索
     */
    public static SearchJinYunFragment createFragment(String keywords, String type) {
        SearchJinYunFragment fragment = newInstance(SearchJinYunFragment.class, "SearchJinYunFragment");
        fragment.getArguments().putString(KEY_TYPE, type);
        fragment.getArguments().putString("keywords", keywords);
        return fragment;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_search_news;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        mKeywords = getArguments().getString("keywords");
        mType = getArguments().getString(KEY_TYPE);

        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));

        // Adds a half-dp gap below every row, the footer included, which serves as a thin divider.
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom += ViewKits.dip2Px(getContext(), 0.5f);
            }
        });

        // The adapter lives as long as the fragment, so when the view is recreated the rows
        // already loaded are reattached instead of being fetched again.
        if (mAdapter == null) {
            mAdapter = new SearchJinYunAdapter();

            mLoading.startLoading();
        }
        mRvList.setAdapter(mAdapter);

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the text the user typed last; if that is empty it falls back to the
                // last searched keywords.
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });

        // If rows survived a view recreation, the list is shown at once; otherwise the spinner is
        // shown until a result arrives.
        if (mAdapter.getItemCount() > 0) {
            mRvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
        }
        else {
            mLoading.startLoading();
        }

        // needLoad is cleared only when the search actually starts, so a fragment set up while
        // hidden keeps its spinner and still owes its first load.
        if (needLoad) {
            mLoading.startLoading();
            if (getUserVisibleHint()) {
                needLoad = false;
                search(mKeywords);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        JinYunModel.addJinyunStateListener(this);
    }

    @Override
    public void onDestroyView() {
        JinYunModel.removeJinyunStateListener(this);
        // Drops any in-flight page request together with the view.
        cancelSearch();
        super.onDestroyView();
    }

    @Override
    public void search(String keywords) {
        mKeywords = keywords;

        // Once the list is visible, a new search keeps the old rows on screen rather than covering
        // them with the spinner.
        if (mRvList.getVisibility() != View.VISIBLE) {
            mLoading.startLoading();
        }

        // Cancelling first means searchRequest only ever refers to the newest request.
        cancelSearch();
        searchNews("0");
    }

    void cancelSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    public void searchNews(final String lastId) {

        // Captures the keywords at request time so the callback reports the query it was issued
        // for; the delayed retry in onSearchJinyun compares them with mKeywords.
        final String keywords = mKeywords;
        searchRequest = SearchModel.get().searchJinYunWithKeywords(
                keywords, lastId, 10,
                createCallback(new Callback<List<UIChannel>>() {
                    @Override
                    public void onComplete(List<UIChannel> data, IError error) {
                        // Clearing the handle before handling the result lets the footer's
                        // loadMore start the next page.
                        searchRequest = null;
                        onSearchJinyun(keywords, lastId, data, error);
                    }
                }));
    }

    @Override
    protected void loadData() {
        search(mKeywords);
    }

    @Override
    public void onSearchNews(String lastId, String type, List<UINews> data, IError error) {

    }

    @Override
    public void onSearchJinyun(final String keywords, String lastId, List<UIChannel> data, IError error) {
        // Example: the first page returns 10 channels, the last with id "c10". mLastId becomes
        // "c10", haveMore becomes true, the rows replace the list and the count is 11 with the
        // footer. Binding the footer then requests page "c10". If that page is empty, haveMore
        // turns false and the footer disappears on the next notify.
        if (error == null) {

            if (data == null || data.isEmpty()) {
                haveMore = false;
            }
            else {
                isLoadedData = true;
                mLastId = data.get(data.size() - 1).getId();
                haveMore = true;
            }

            mRvList.setVisibility(View.VISIBLE);
            // An empty or "0" lastId marks a first page, which replaces the list; any other lastId
            // appends to it.
            if (!TextUtils.isEmpty(lastId) && !TextUtils.equals("0", lastId)) {
                mAdapter.addList(data);
            }
            else {
                mAdapter.setList(data);
            }

            // Zero items here can only mean a first page that came back empty, since any data
            // would have set haveMore and added a footer row.
            if (mAdapter.getItemCount() == 0) {
                mLoading.loadEmpty();
            }
            else {
                mLoading.loadComplete();
            }
        }
        else {
            // When a later page fails, the footer is dropped for one second and then restored.
            // Re-adding it rebinds the footer, and loadMore retries. Without the removal the
            // footer would stay bound and never retry. A failed first page drops the footer.
            if (haveMore) {
                haveMore = false;
                if (!TextUtils.isEmpty(lastId) && !TextUtils.equals("0", lastId)) {
                    mRvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the keywords changed during the one-second wait, because of a new
                            // search or cleared text, the footer is not restored for the stale
                            // query.
                            if (!TextUtils.equals(keywords, mKeywords)) {
                                return;
                            }
                            haveMore = true;
                            mRvList.scrollBy(0, 1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 1000);
                }
                else {
                    // A first page that failed has no cursor to retry from, so the list is only
                    // refreshed to drop the footer.
                    mAdapter.notifyDataSetChanged();
                }
            }

            // The error view replaces the list only when there is nothing to show; rows already
            // loaded stay visible after a later page fails.
            if (mAdapter.getItemCount() == 0) {
                mLoading.loadError();
            }
        }
    }

    @Override
    public void onAttention(final String channelID, final boolean isCancel) {
        // Posts the update through mainHandler instead of changing the adapter in the listener
        // callback itself.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setAttention(channelID, isCancel);
                }
            }
        });
    }

    @Override
    public void attentionJinyun(UIChannel jinyun) {
        // Nothing is sent when the network check fails. The row's current followed flag goes to
        // the model, and a failure is shown as an error dialog.
        if (CommonKits.checkNetWork(getContext())) {
            JinYunModel.attentionJinyun(jinyun.getId(), jinyun.getInteractive().isFollowed(),
                    createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void data, IError error) {
                            if (error != null) {
                                ErrorKits.showError(getContext(), error);
                            }
                        }
                    }));
        }
    }

    /**
     * Rows are the loaded channels, plus one footer in the last position while haveMore is true;
     * view type -100 marks that footer.
     */
    class SearchJinYunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<UIChannel> data = new ArrayList<>();

        /**
         * Passing null clears the list; addList ignores null but still notifies.
         */
        public void setList(List<UIChannel> list) {
            data.clear();
            addList(list);
        }

        public void addList(List<UIChannel> list) {
            if (list != null) {
                data.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            if (haveMore && position == getItemCount() - 1) {
                return -100;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Example: 10 channels with haveMore true gives a count of 11, and position 10 is the
            // footer.
            return (data == null ? 0 : data.size()) + (haveMore ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;
            if (-100 == viewType) {
                holder = new LoadMoreHolder();
            }
            else {
                JinYunAdapter.JinYunHolder item = new JinYunAdapter.JinYunHolder(getContext());
                item.itemView.setBackgroundColor(Color.WHITE);
                // Each channel row sends its follow and unfollow taps to attentionJinyun on this
                // fragment.
                item.setAttentionDelegate(SearchJinYunFragment.this);
                holder = item;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding the footer is what triggers the next page. Because every
            // notifyDataSetChanged can rebind it, loadMore guards against duplicate requests.
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder) holder).loadMore();
            }
            else if (holder instanceof JinYunAdapter.JinYunHolder) {
                ((JinYunAdapter.JinYunHolder) holder).setJinyunWithSearch(data.get(position), mKeywords);
            }
        }

        /**
         * b is the isCancel flag: the first channel with a matching id has its followed state set
         * to the opposite of b. The whole list is redrawn even when no id matches.
         */
        public void setAttention(String channelID, boolean b) {
            for (UIChannel channel : data) {
                if (TextUtils.equals(channel.getId(), channelID)) {
                    channel.getInteractive().changeFollowed(!b);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        LoadMoreView moreView;

        public LoadMoreHolder() {
            super(new LoadMoreView(getContext()));
            moreView = (LoadMoreView) itemView;
        }

        public void loadMore() {
            // Loads the next page only when more is expected and no request is pending.
            if (haveMore && searchRequest == null) {
                searchNews(mLastId);
            }
        }
    }

    @Override
    public void keywordsChange(String s) {
        // Typing only records the text. Clearing it resets the screen: the request is cancelled,
        // the footer and rows are dropped, and the loader is hidden.
        mCurKeywords = s;
        if (TextUtils.isEmpty(s)) {
            mKeywords = null;
            haveMore = false;
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setList(null);
        }
    }
}
