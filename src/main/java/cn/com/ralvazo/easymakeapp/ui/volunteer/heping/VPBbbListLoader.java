/*
 * Drives a pull-to-refresh, paged RecyclerView list of topics for one search type and keyword. The
 * base kit gets a page loader from initListLoader and a refresh handler from initPtrHandler. The
 * loader asks EMVolunteerPeace for each page using the current searchType and keyword, and each
 * returned TopicListResult is shown through TopicViewHolder. searchType and keyword are read when
 * each request is made, so a change made through setSearchType only appears on the next page load
 * or refresh.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

public class VPBbbListLoader extends BaseRvListKits<TopicListResponse.TopicListResult> {
    /**
     * Values that callers pass as searchType to the topic-list request; the constructor accepts
     * any string, so nothing here enforces them.
     */
    public final static String SEARCH_TYPE_ALL = "0";//全部话题
    public final static String SEARCH_TYPE_MY_QUESTION = "1";//我的提问
    public final static String SEARCH_TYPE_MY_REPLY = "2";//我的回答

    String searchType; //搜索类型 0:全部 1:我的提问 2:我的回答
    PageNoListLoader<TopicListResponse.TopicListResult> listLoader;
    BaseActivity activity;

    String keyword = "";//搜索关键词

    /**
     * Keyword defaults to the empty string, so by default the list is filtered only by searchType.
     */
    public VPBbbListLoader(BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView,
                           String searchType) {
        this(activity, ptrLayout, rvList, loadingView, searchType, "");
    }

    public VPBbbListLoader(BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList,
                           LoadingImageView loadingView, String searchType, String keyword) {
        // The second base argument is passed as null; activity is also kept in this class because
        // the loader and the inflater need it.
        super(activity, null, ptrLayout, rvList, loadingView);
        this.activity = activity;
        this.searchType = searchType;
        this.keyword = keyword;
    }

    @Override
    public ListLoader initListLoader() {
        // Created once and reused, so repeated calls return the same loader with its paging state;
        // the refresh handler reads this same field.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<TopicListResponse.TopicListResult>(activity) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    // The fields are read each time a page is requested rather than captured at
                    // creation, so later setSearchType values apply to later pages.
                    return EMVolunteerPeace.loadTopicList(searchType, keyword, pageNo, pageSize, callback);
                }
            };
        }
        return listLoader;
    }

    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down restarts paging through the shared loader rather than building a new
                // one.
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(AdapterItem adapterItem, RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        TopicListResponse.TopicListResult listResult = (TopicListResponse.TopicListResult) adapterItem.item();
        topicViewHolder.mTvTopicTitle.setText(listResult.getTitle());
        topicViewHolder.mTvTopicTime.setText(CommonKits.formatTimeWithPub(listResult.getInitDate()));
        // Only the exact string "1" shows the hint; any other value uses INVISIBLE, which hides it
        // but keeps its space in the row layout.
        if (listResult.getHasReply().equals("1"))
            topicViewHolder.mTvHasReplyHint.setVisibility(View.VISIBLE);
        else
            topicViewHolder.mTvHasReplyHint.setVisibility(View.INVISIBLE);
        topicViewHolder.mTvCategoryName.setText(listResult.getCategoryName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item view is not attached here; the RecyclerView adds
        // it itself.
        return new TopicViewHolder(activity.getLayoutInflater().inflate(R.layout.item_topic, null));
    }

    /**
     * Does not reload; the new type is used by the next request the loader makes, for example on
     * the next pull-to-refresh.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic_title)
        TextView mTvTopicTitle;
        @BindView(R.id.tv_topic_time)
        TextView mTvTopicTime;
        @BindView(R.id.tv_has_reply_hint)
        TextView mTvHasReplyHint;
        @BindView(R.id.tv_category_name)
        TextView mTvCategoryName;

        public TopicViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView, which onBindViewHolder reads
            // afterward.
            ButterKnife.bind(this, itemView);
        }
    }
}
