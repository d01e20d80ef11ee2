/*
 * Shows paged news search results of one type. A ResultWithTypeSearcher does the fetching and
 * sends each page back to onSearchNews. search() stores the keywords on the fragment and adapter,
 * then asks for page "0". Each non-empty page sets the cursor mLastId and turns on a footer row,
 * and binding that footer asks for the next page unless the searcher is still loading. The view
 * helpers check for null because onDestroyView clears the view references, so a result that
 * arrives late does not touch them.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.ResultWithTypeSearcher;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakeapp.ui.news.BaseNewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.IError;

import java.util.List;

public class SearchNewsFragment extends HomePageFragment implements ResultWithTypeSearcher.OnSearchNewsListener {

    @BindView(R.id.rv_result)       RecyclerView mRvList;
    @BindView(R.id.loading)         LoadingImageView mLoading;

    private SearchNewsAdapter mAdapter;

    /**
     * Built anew in each setupLayout with the type argument and this fragment as listener, and
     * destroyed in onDestroyView.
     */
    private ResultWithTypeSearcher mSearcher;
    private String mKeywords;
    private String mType;
    /**
     * Id of the last news item in the latest non-empty page, used as the next page's cursor.
     */
    private String mLastId = "0";
    /**
     * True after a non-empty page; it adds the footer row that loads the next page.
     */
    private boolean haveMore;

    static final String KEY_TYPE = "type";
    /**
     * Number of items requested per page.
     */
    final static int PAGE_SIZE = 10;

    /**
     * 搜索
     */
    public static SearchNewsFragment createFragment(String newsFlag) {
        SearchNewsFragment fragment = newInstance(SearchNewsFragment.class, "SearchWithKeywordsTypeFragment");
        fragment.getArguments().putString(KEY_TYPE, newsFlag);
        return fragment;
    }

    /**
     * 搜索
     * @param keywords 关键字
     */
    public static SearchNewsFragment createFragment(String keywords, String type) {
        SearchNewsFragment fragment = newInstance(SearchNewsFragment.class, "SearchWithKeywordsTypeFragment");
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

        mSearcher = new ResultWithTypeSearcher(mType, this);

        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));

        if (mAdapter == null) {
            mAdapter = new SearchNewsAdapter();

            mLoading.startLoading();
        }
        // The adapter is kept with the fragment, so it is given the new context each time the view
        // is set up.
        mAdapter.attach(getContext());
        mRvList.setAdapter(mAdapter);

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mKeywords);
            }
        });
        // Rows kept from an earlier view are shown at once; otherwise the spinner waits for the
        // first result.
        if (mAdapter.getItemCount() > 0) {
            loadComplete();
        }
        else {
            mLoading.startLoading();
        }
    }

    @Override
    public void onDestroyView() {
        mSearcher.destroy();
        // Cleared so the helpers and the delayed retry can tell the view is gone.
        mLoading = null;
        mRvList = null;
        super.onDestroyView();
    }

    public void search(String keywords) {
        mKeywords = keywords;
        // The adapter gets the keywords before the request so rows bound from the new results use
        // them.
        mAdapter.setKeywords(mKeywords);
        startLoading();
        searchNews("0");
    }

    public void searchNews(String lastId) {
        mSearcher.search(mKeywords, lastId, PAGE_SIZE);
    }

    @Override
    protected void loadData() {
        search(mKeywords);
    }

    @Override
    public void onSearchJinyun(String keywords, String lastId, List<UIChannel> data, IError error) {

    }

    @Override
    public void onSearchNews(String keywords, String lastId, List<UINews> data, IError error) {
        if (error == null) {

            if (data == null || data.isEmpty()) {
                haveMore = false;
            }
            else {
                isLoadedData = true;
                mLastId = data.get(data.size() - 1).getId();
                haveMore = true;
            }

            // The first page is passed to onLoad with a null lastId instead of "0"; items are
            // turned into cells with the SEARCH view type.
            mAdapter.onLoad(TextUtils.equals("0", lastId) ? null : lastId, Cell.newsList2Cells(data, ViewTypeAdapter.SEARCH));

            // The empty view appears only for an empty first page; an empty later page just ends
            // paging, because haveMore is now false.
            if (TextUtils.equals("0", lastId) && (data == null || data.isEmpty())) {
                loadEmpty();
            }
            else {
                loadComplete();
            }
        }
        else {
            // When a page fails while more was expected, the footer is hidden. After one second it
            // is restored and the list refreshed, so the footer is bound again and loadMore
            // retries from mLastId. The keywords are not checked before this retry.
            if (haveMore) {
                haveMore = false;
                if (mRvList != null) {
                    mRvList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            haveMore = true;
                            if (mRvList != null)
                                mRvList.scrollBy(0, 1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 1000);
                }
            }

            // The error view is requested only when there are no items, and loadError also
            // requires the list to be hidden, so loaded results stay on screen.
            if (mAdapter.getItemCount() == 0) {
                loadError();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The spinner appears only before the list has been shown.
     */
    void startLoading() {
        if (mRvList != null && mLoading != null && mRvList.getVisibility() != View.VISIBLE)
            mLoading.startLoading();
    }

    void loadComplete() {
        if (mRvList != null && mLoading != null) {
            mRvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
        }
    }

    void loadError() {
        if (mLoading != null) {
            if (mRvList.getVisibility() != View.VISIBLE) {
                mLoading.loadError();
            }
        }
    }

    void loadEmpty() {
        if (mLoading != null) {
            mLoading.loadEmpty();
        }
    }

    class SearchNewsAdapter extends BaseNewsAdapter {

        @Override
        protected int newsLayoutId() {
            return R.layout.list_item_search_news;
        }

        public SearchNewsAdapter() {
            setChannelType("app_local_search_page");
            newsFlag = 0;
        }

        @Override
        public int getItemCount() {
            // Example: with 10 cells and haveMore true the count is 11, and getItemViewType
            // reports the footer at position 10, right after the last cell.
            return haveMore ? (super.getItemCount() + 1) : super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (haveMore && position == super.getItemCount()) {
                return -100;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder;
            if (-100 == viewType) {
                holder = new LoadMoreHolder();
            }
            else {
                holder = super.onCreateViewHolder(parent, viewType);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding the footer starts the next page; every other position is bound by
            // BaseNewsAdapter.
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder) holder).loadMore();
            }
            else {
                super.onBindViewHolder(holder, position);
            }
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        LoadMoreView moreView;

        public LoadMoreHolder() {
            super(new LoadMoreView(getContext()));
            moreView = (LoadMoreView) itemView;
        }

        public void loadMore() {
            // The searcher's own loading flag keeps repeated footer binds from issuing the same
            // page twice.
            if (haveMore && !mSearcher.isLoading()) {
                searchNews(mLastId);
            }
        }
    }
}
