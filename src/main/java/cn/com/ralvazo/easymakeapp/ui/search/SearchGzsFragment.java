/*
 * Shows paged keyword search results for channels in a RecyclerView, 10 per request after the id
 * of the last item, with a follow action on each row. The shared haveMore flag adds a trailing
 * load-more row; binding that row calls searchNews(mLastId), so reaching the end of the list
 * requests the next page. searchNews cancels any pending request, stores the new handle in
 * searchRequest, and its callback clears it and passes the result to onSearchJinyun, which updates
 * the adapter and the loading view. The fragment is registered with JinYunModel from onViewCreated
 * until onDestroyView, and follow changes it reports are applied to matching rows on mainHandler.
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
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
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

public class SearchGzsFragment extends HomePageFragment implements JinYunModel.JinyunStateListener, ResultWithTypeSearcher.OnSearchNewsListener, JinYunAdapter.AttentionDelegate, SearchBar.SearchDelegate {

    /**
     * Argument key for the type given to createFragment; setupLayout reads it into mType.
     */
    static final String KEY_TYPE = "type";
    @BindView(R.id.rv_result) RecyclerView mRvList;
    @BindView(R.id.loading) LoadingImageView mLoading;

    private String mKeywords;
    private String mCurKeywords;
    private SearchJinYunAdapter mAdapter;

    private String mLastId = "0";
    private boolean needLoad = true;
    /**
     * Read by the adapter's item count and view type, so any change must be followed by a notify
     * for the load-more row to appear or disappear.
     */
    private boolean haveMore;
    ENCancelable searchRequest;
    private String mType;

    /**
     * No keywords are stored in this form, so mKeywords starts as null.
     */
    public static SearchGzsFragment createFragment(String type) {
        SearchGzsFragment fragment = BaseFragment.newInstance(SearchGzsFragment.class, "SearchJinYunFragment");
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    public static SearchGzsFragment createFragment(String keywords,String type) {
        SearchGzsFragment fragment = BaseFragment.newInstance(SearchGzsFragment.class, "SearchJinYunFragment");
        fragment.getArguments().putString("keywords", keywords);
        fragment.getArguments().putString(KEY_TYPE, type);
        return fragment;
    }

    /**
     * Runs only when the network check passes and sends the channel's current followed state; a
     * failure is shown as an error dialog, and on success nothing is changed here.
     */
    @Override public void attentionJinyun(UIChannel channel) {
        if (CommonKits.checkNetWork(getContext())) {
            JinYunModel.attentionJinyun(channel.getId(), channel.getInteractive().isFollowed(), createCallback(new Callback<Void>() {
                @Override public void onComplete(Void result, IError error) {
                    if (error != null) {
                        ErrorKits.showError(getContext(), error);
                    }
                }
            }));
        }
    }

    void cancelSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_search_news;
    }

    @Override
    public void keywordsChange(String keywords) {
        mCurKeywords = keywords;
        // Setting haveMore to false before setList(null) ensures the cleared list has no load-more
        // row.
        if (TextUtils.isEmpty(keywords)) {
            mKeywords = null;
            haveMore = false;
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setList(null);
        }
    }

    @Override
    protected void loadData() {
        search(mKeywords);
    }

    /**
     * The adapter update is posted to mainHandler, and the null check covers calls that arrive
     * before setupLayout has created the adapter.
     */
    @Override public void onAttention(final String id, final boolean isCancel) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                if (mAdapter != null) {
                    mAdapter.setAttention(id, isCancel);
                }
            }
        });
    }

    @Override public void onDestroyView() {
        JinYunModel.removeJinyunStateListener(this);
        cancelSearch();
        super.onDestroyView();
    }

    @Override public void onSearchJinyun(final String keywords, String lastId, List<UIChannel> datas, IError error) {
        if (error == null) {// 加载成功
            if (datas != null && !datas.isEmpty()) {
                // isLoadedData is set only when a page brings items.
                isLoadedData = true;
                mLastId = datas.get(datas.size() - 1).getId();
                haveMore = true;
            } else {
                haveMore = false;
            }
            mRvList.setVisibility(View.VISIBLE);
            // Page "0" or an empty lastId replaces the list; any other cursor appends to it.
            if (!TextUtils.isEmpty(lastId) && !TextUtils.equals("0", lastId)) {// 加载更多
                mAdapter.addList(datas);
            } else {// 重置数据
                mAdapter.setList(datas);
            }

            // When the page was empty, haveMore is already false, so the count is the real number
            // of items.
            if (mAdapter.getItemCount() == 0) {// 搜索空白
                mLoading.loadEmpty();
            } else {// 加载完成
                mLoading.loadComplete();
            }
        } else {
            // After a failed later page, the load-more row is hidden for 1 s and then restored.
            // Scrolling one pixel and refreshing rebinds the row, and binding it calls loadMore,
            // which retries the request. A failed first page drops the row.
            if (haveMore) {
                // Dropping haveMore first removes the load-more row.
                haveMore = false;
                if (!TextUtils.isEmpty(lastId) && !TextUtils.equals("0", lastId)) {
                    mRvList.postDelayed(new Runnable() {
                        @Override public void run() {
                            // If another search started during the delay, the restore is skipped
                            // so the row does not come back for stale results.
                            if (!TextUtils.equals(keywords, mKeywords)) {
                                return;
                            }
                            haveMore = true;
                            mRvList.scrollBy(0, 1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }, 1000);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Existing items stay on error; the error view is shown only when nothing is listed.
            if (mAdapter.getItemCount() == 0) {// 加载失败
                mLoading.loadError();
            }
        }
    }

    @Override public void onSearchNews(String keywords, String lastId, List<UINews> datas, IError error) {
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the removal in onDestroyView so callbacks stop once the views are gone.
        JinYunModel.addJinyunStateListener(this);
    }

    @Override public void search(String keywords) {
        mKeywords = keywords;
        // The spinner is shown only when no results are visible, so searching again over a shown
        // list keeps it on screen.
        if (mRvList.getVisibility() != View.VISIBLE) {
            mLoading.startLoading();
        }
        searchNews("0");
    }

    public void searchNews(final String lastId) {
        final String keywords = mKeywords;
        // Cancelling here means any new page request, from the first page or the load-more row,
        // replaces the one still pending.
        cancelSearch();
        searchRequest = SearchModel.get().searchGzsWithKeywords(keywords, lastId, 10, createCallback(new Callback<List<UIChannel>>() {
            @Override public void onComplete(List<UIChannel> result, IError error) {
                searchRequest = null;
                onSearchJinyun(keywords, lastId, result, error);
            }
        }));
    }

    @Override protected void setupLayout(View view, Bundle savedInstanceState) {
        mKeywords = getArguments().getString("keywords");
        mType = getArguments().getString(KEY_TYPE);
        mRvList.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 0.5 dp gap below every row, the load-more row included.
                outRect.bottom += ViewKits.dip2Px(getContext(), 0.5f);
            }
        });
        // The adapter outlives a recreated view, so its data is kept and the spinner is started
        // only when it is first built.
        if (mAdapter == null) {
            mAdapter = new SearchJinYunAdapter();
            mLoading.startLoading();
        }
        mRvList.setAdapter(mAdapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });
        // On a recreated view with items already loaded, the list is shown again at once instead
        // of the spinner.
        if (mAdapter.getItemCount() > 0) {
            mRvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
        } else {
            mLoading.startLoading();
        }
        // needLoad lets setupLayout start the first search only once, and only while the fragment
        // is visible.
        if (needLoad) {
            mLoading.startLoading();
            if (getUserVisibleHint()) {
                needLoad = false;
                search(mKeywords);
            }
        }
    }

    /**
     * Holds the channel list plus one extra load-more row at the end while haveMore is true.
     */
    class SearchJinYunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<UIChannel> data = new ArrayList<>();

        public void addList(List<UIChannel> data) {
            if (data != null) {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override public int getItemCount() {
            // With 10 items and haveMore true the count is 11, and position 10 is the load-more
            // row.
            final int count = data == null ? 0 : data.size();
            return haveMore ? count + 1 : count;
        }

        @Override public int getItemViewType(int position) {
            // -100 marks the trailing load-more item
            return haveMore && position == getItemCount() - 1 ? -100 : super.getItemViewType(position);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every bind of the load-more row, including a rebind from notifyDataSetChanged,
            // attempts the next page, which is how the failure path in onSearchJinyun retries.
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder)holder).loadMore();
            } else if (holder instanceof JinYunAdapter.JinYunHolder) {
                ((JinYunAdapter.JinYunHolder) holder).setJinyunWithSearch(data.get(position),mKeywords);
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // -100 is the type getItemViewType returns for the trailing row.
            if (-100 == viewType) {
                holder = new LoadMoreHolder();
            } else {
                JinYunAdapter.JinYunHolder jinYunHolder = new JinYunAdapter.JinYunHolder(getContext());
                holder = jinYunHolder;
                holder.itemView.setBackgroundColor(Color.WHITE);
                jinYunHolder.setAttentionDelegate(SearchGzsFragment.this);
            }
            return holder;
        }

        /**
         * Only the first row with a matching id is changed; isCancel true marks it as not
         * followed.
         */
        public void setAttention(String id,boolean isCancel) {
            for (UIChannel item : data) {
                if (TextUtils.equals(item.getId(), id)) {
                    item.getInteractive().changeFollowed(!isCancel);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Passing null leaves the list empty, and addList still notifies the view.
         */
        public void setList(List<UIChannel> data) {
            this.data.clear();
            addList(data);
        }
    }

    /**
     * Wraps a LoadMoreView as the trailing row of SearchJinYunAdapter.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreView moreView;

        public LoadMoreHolder() {
            super(new LoadMoreView(getContext()));
            moreView = (LoadMoreView) itemView;
        }

        /**
         * Requests the next page only while more pages are expected and no request is pending, so
         * repeated binds during a load send nothing.
         */
        public void loadMore() {
            if (haveMore && searchRequest == null) {
                searchNews(mLastId);
            }
        }
    }
}
