/*
 * Shows paged keyword search results for cloud-up channels in a ListView, requesting 15 items at a
 * time after the id of the last item received. search starts from page "0"; searchCloud sends the
 * request and keeps its handle in searchRequest, and the callback clears that handle before
 * onSearchCloud replaces or appends adapter data and adds or removes the LoadMoreView footer.
 * Later pages are requested through searchCloud(mLastId) from the scroll listener, the footer's
 * loadMore delegate and a short delayed check, each gated on the footer existing. The first search
 * runs once, from setupLayout or setUserVisibleHint, whichever first finds the view created and
 * visible, as tracked by needLoad.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudUpAdapter;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class SearchCloudUpFragment extends BaseFragment implements AbsListView.OnScrollListener, SearchBar.SearchDelegate {
    @BindView(R.id.iv_loading) LoadingImageView mLoading;
    @BindView(R.id.lv_result) ListView mLvList;

    private String mKeywords;
    private String mCurKeywords;
    private CloudUpAdapter mAdapter;

    /**
     * "0" asks for the first page; onSearchCloud treats a lastId of "0" or empty as a reset rather
     * than an append.
     */
    private String mLastId = "0";
    private boolean needLoad = true;
    LoadMoreView loadMoreView;
    ENCancelable searchRequest;
    /**
     * Set when a later page fails while the footer is shown, which stops onScroll from retrying;
     * only searchCloud and setupLayout clear it.
     */
    private boolean loadFailed;

    /**
     * The keywords go into the argument bundle, and setupLayout reads them back into mKeywords.
     */
    public static SearchCloudUpFragment createFragment(String keywords) {
        SearchCloudUpFragment fragment = newInstance(SearchCloudUpFragment.class, "SearchCloudUpFragment");
        fragment.getArguments().putString("keywords", keywords);
        return fragment;
    }

    /**
     * Clearing the handle also reopens the gates in onScroll and the delayed check, which only
     * fire while searchRequest is null.
     */
    void cancelSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_search_cloud_up;
    }

    @Override
    public void keywordsChange(String keywords) {
        mCurKeywords = keywords;
        if (TextUtils.isEmpty(keywords)) {
            mKeywords = null;
            if (loadMoreView != null) {
                mLvList.removeFooterView(loadMoreView);
                loadMoreView = null;
            }
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setChannels(null);
        }
    }

    @Override public void onDestroyView() {
        cancelSearch();
        super.onDestroyView();
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A scroll callback that reaches the footer loads the next page, unless the last page
        // failed. A non-null searchRequest is the only guard against firing a second page request
        // while one is pending.
        if (loadMoreView != null && searchRequest == null && !loadFailed && firstVisibleItem + visibleItemCount >= totalItemCount) {
            searchCloud(mLastId);
        }

    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onSearchCloud(String keywords, String lastId, List<UIChannel> datas, IError error) {
        if (error == null) {// 加载成功
            boolean haveMore = false;
            if (datas != null && !datas.isEmpty()) {
                // The last item's id becomes the cursor: a page ending with id "42" makes the next
                // request use lastId "42". Any non-empty page sets haveMore, so the end of the
                // results is found only when a page comes back empty.
                mLastId = datas.get(datas.size() - 1).getId();
                haveMore = true;
            }

            mLvList.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lastId) && !TextUtils.equals("0", lastId)) {// 加载更多
                mAdapter.addChannels(datas);
            } else {// 重置数据
                mAdapter.setChannels(datas);
            }

            if (mAdapter.getCount() == 0) {// 搜索空白
                mLoading.loadEmpty();
            } else {// 加载完成
                mLoading.loadComplete();
            }

            // The footer is added with the first page that has items and removed when an empty
            // page arrives, so its presence means more pages may exist.
            if (loadMoreView == null) {
                if (haveMore) {
                    addLoadMoreView();
                    // After 100 ms, if the footer is still attached and its top sits above the
                    // list's bottom edge, the list is not yet filled, so the next page is fetched
                    // without waiting for a scroll.
                    mLvList.postDelayed(new Runnable() {
                        @Override public void run() {
                            if (loadMoreView != null && searchRequest == null && loadMoreView.getParent() != null && loadMoreView.getY() < mLvList.getHeight()) {
                                searchCloud(mLastId);
                            }
                        }
                    }, 100);
                }
            } else {
                if (!haveMore) {
                    mLvList.removeFooterView(loadMoreView);
                    loadMoreView = null;
                }
            }
        } else {
            // On error the items already shown are kept; the full-screen error appears only when
            // the adapter is empty.
            if (loadMoreView != null) {
                loadFailed = true;
                loadMoreView.showFail(null);
            }
            if (mAdapter.getCount() == 0) {// 加载失败
                mLoading.loadError();
            }
        }
    }

    @Override public void search(String keywords) {
        mKeywords = keywords;
        mAdapter.setKeywords(keywords);
        if (mLoading != null) {
            mLoading.startLoading();
        }
        // The old handle is cancelled and dropped first, so the page-0 request that follows
        // replaces it.
        cancelSearch();
        searchCloud("0");
    }

    public void searchCloud(final String lastId) {
        // The keywords are captured now so the callback reports the query this request was made
        // for, even if mKeywords changes meanwhile.
        final String keywords = mKeywords;
        loadFailed = false;
        searchRequest = SearchModel.get().searchCloudUpWithKeywords(keywords, lastId, 15, createCallback(new Callback<List<UIChannel>>() {
            @Override public void onComplete(List<UIChannel> result, IError error) {
                searchRequest = null;
                onSearchCloud(keywords, lastId, result, error);
            }
        }));
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreated keeps a visibility change that arrives before setupLayout from touching
        // views that are not bound yet.
        if (isVisibleToUser && needLoad && viewCreated) {
            needLoad = false;
            search(mKeywords);
        }
    }

    private void addLoadMoreView() {
        loadMoreView = new LoadMoreView(getContext());
        mLvList.addFooterView(loadMoreView);
        loadMoreView.setLoadMoreDelegate(new LoadMoreView.LoadMoreDelegate() {
            @Override public void loadMore() {
                searchCloud(mLastId);
            }
        });
    }

    @Override protected void setupLayout(View view, Bundle savedInstanceState) {
        mKeywords = getArguments().getString("keywords");
        if (mAdapter == null) {
            mAdapter = new CloudUpAdapter(getContext());
            mAdapter.setLightColor(ContextCompat.getColor(getContext(), R.color.high_light_search));
        }
        // The footer field outlives the view, so when the view is recreated a fresh footer is
        // attached to the new ListView.
        if (loadMoreView != null) {
            loadFailed = false;
            addLoadMoreView();
        }
        mLvList.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Reload prefers the text currently typed and falls back to the last searched
                // keywords.
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });
        if (needLoad) {
            mLoading.startLoading();
            if (getUserVisibleHint()) {
                needLoad = false;
                search(mKeywords);
            }
        }

        mLvList.setOnScrollListener(this);
    }
}
