/*
 * Shows one volunteer topic followed by its replies in a load-more list. The list holds mixed
 * objects: position 0 is the topic detail, position 1 is the best-answer reply when the topic has
 * one, and the paged replies from the reply loader follow. onLoad inserts those leading items only
 * on a first load, and the adapter picks each row's type from its position alone. The topic's
 * owner can mark another user's reply as best: that calls the server, reloads the topic, and
 * refreshes the list so the leading items are rebuilt from the new detail.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ItemTopicDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.OnlyLoadMoreRvListKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;
import cn.com.ralvazo.easymakelibrary.user.VolunteerManager;
import cn.com.ralvazo.widget.RoundRectImageView;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class VPTopicDetailListLoader extends OnlyLoadMoreRvListKits<Object> {
    BaseActivity activity;
    String topicId;

    /**
     * Current topic detail; it is replaced after a best answer is chosen, so the next initData
     * inserts the updated best reply.
     */
    TopicDetailResponse.TopicDetailResult topicDetailResult;
    /**
     * True once the topic has a best reply; while it is true, no reply row offers the set-best
     * action.
     */
    boolean hasBestAnswer;
    /**
     * True when the topic's creator id equals the cached volunteer's user id; only then can a best
     * answer be set.
     */
    boolean isMyTopicDetail;

    /**
     * Paged reply loader, created once in initListLoader and reused by the best-answer handler to
     * refresh the list.
     */
    PageNoListLoader<TopicReplyResponse.TopicReplyResult> listLoader;

    public VPTopicDetailListLoader(BaseActivity activity, EMPtrFrameLayout mPtrFrameLayout
            , RecyclerView mRvList, String topicId, TopicDetailResponse.TopicDetailResult topicDetailResult) {
        super(activity, null, mPtrFrameLayout, mRvList, null);
        this.activity = activity;
        this.topicId = topicId;
        this.topicDetailResult = topicDetailResult;


        // A reply attached to the detail means a best answer has already been chosen.
        if (topicDetailResult.getReply() != null) {
            hasBestAnswer = true;
        } else {
            hasBestAnswer = false;
        }

        // Ownership is decided by comparing the topic's creator id with the user id from the
        // cached volunteer info.
        VolunteerInfoResponse.VolunteerInfoResult volunteerInfoResult = VolunteerManager.instance().getVolunteerInfoCache();
        if (topicDetailResult.getInitUserId().equals(volunteerInfoResult.getUserId())) {
            isMyTopicDetail = true;
        } else {
            isMyTopicDetail = false;
        }
    }

    /**
     * Runs only on a first load. It puts the detail at index 0 and, when present, the best reply
     * at index 1, ahead of the paged replies; getItemViewType and the offsets in addNewReply
     * depend on this layout.
     */
    private void initData(List<Object> items) {
        items.add(0, topicDetailResult);

        TopicReplyResponse.TopicReplyResult topicReplyResult = topicDetailResult.getReply();

        if (topicReplyResult != null) {
            // Setting the flag on this object makes initReplyViewHolder show the best-answer badge
            // on this row.
            topicReplyResult.setBestAnswer(true);

            items.add(1, topicReplyResult);
        }
    }

    /**
     * Fills a reply row. The set-best action appears only when three things hold: no best answer
     * exists yet, the viewer owns the topic, and the reply was not written by the topic's creator.
     */
    private void initReplyViewHolder(TopicReplyViewHolder holder, TopicReplyResponse.TopicReplyResult result) {
        ImageLoadKits.loadImage(activity, result.getImages(), holder.mRrivHeadImg,
                R.drawable.avatar, false);
        holder.mTvVolunteerName.setText(result.getInitUserName());
        holder.mTvReplyTime.setText(TimeKits.formatDurationYHM(result.getInitDate()));

        if (result.isBestAnswer()) {
            holder.mTvBestAnswer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the badge but keeps its layout space.
            holder.mTvBestAnswer.setVisibility(View.INVISIBLE);
        }

        if (hasBestAnswer || !isMyTopicDetail) {
            holder.mTvSetBestAnswer.setVisibility(View.GONE);
        } else {
            if (result.getInitUserId().equals(topicDetailResult.getInitUserId())) {//自己的回复不能设置为最佳答案
                holder.mTvSetBestAnswer.setVisibility(View.GONE);
            } else {
                holder.mTvSetBestAnswer.setVisibility(View.VISIBLE);

                holder.mTvSetBestAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog stays open across both requests; it is closed on
                        // either failure, or by onLoad after the refresh succeeds.
                        String ip = DeviceUtils.getIP(activity);
                        DialogKits.get(activity).showProgressDialog(null);
                        EMVolunteerPeace.bestReply(result.getReplyId(), topicId, ip, activity.createCallback(
                                new Callback<Void>() {
                                    @Override
                                    public void onComplete(Void data, IError error) {
                                        if (error != null) {
                                            // The list is not refreshed on failure, so the dialog
                                            // must be closed here.
                                            DialogKits.get(activity).dismissProgress();

                                            ErrorKits.showError(activity, error
                                                    , activity.getString(R.string.err_not_network));
                                        } else {
                                            EMVolunteerPeace.loadTopicDetail(topicId, activity.createCallback(
                                                    new Callback<TopicDetailResponse.TopicDetailResult>() {
                                                        @Override
                                                        public void onComplete(TopicDetailResponse.TopicDetailResult data, IError error) {
                                                            if (error != null) {
                                                                DialogKits.get(activity).dismissProgress();

                                                                ErrorKits.showError(activity, error
                                                                        , activity.getString(R.string.err_not_network));
                                                            } else {
                                                                // The fresh detail now carries the chosen reply;
                                                                // hasBestAnswer hides the set-best action on every
                                                                // row from now on.
                                                                topicDetailResult = data;
                                                                hasBestAnswer = true;

                                                                // Forcing a first load makes onLoad close the dialog
                                                                // and rebuild the leading items from the new detail.
                                                                isFirstLoad = true;
                                                                listLoader.refreshList();
                                                            }
                                                        }
                                                    }));
                                        }
                                    }
                                }));
                    }
                });
            }
        }

        holder.mTvReplyDetail.setText(result.getContent());
    }

    private void initTopicDetailViewHolder(TopicDetailViewHolder holder, TopicDetailResponse.TopicDetailResult result) {
        holder.binding.setTopicDetail(result);
    }

    /**
     * Inserts a new reply just after the leading items, at index 1 when the topic has no best
     * reply and at index 2 when it has one. For example, a list [detail, best, r1] becomes
     * [detail, best, new, r1]. notifyDataSetChanged then rebinds every row.
     */
    public void addNewReply(TopicReplyResponse.TopicReplyResult result) {

        if (topicDetailResult.getReply() == null) {
            list.add(1, result);
        } else {
            list.add(2, result);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public ListLoader initListLoader() {
        // Created lazily once; each request loads one page of replies for this topicId.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<TopicReplyResponse.TopicReplyResult>(activity) {
                @Override
                public ENCancelable request(int pageNo, int pageSize,
                                            Callback callback) {
                    return EMVolunteerPeace.loadTopicReplyList(topicId, pageNo, pageSize,
                            callback);
                }

            };
        }
        return listLoader;
    }

    @Override
    public void loadAdapterData() {
        // The first call creates the adapter, wraps it in RecyclerAdapterWithHF, and sets the
        // layout manager; later calls only notify the existing adapter of changes.
        if (adapter == null) {
            adapter = new TopicDetailAdapter();
            mRvList.setAdapter(new RecyclerAdapterWithHF(adapter));


            mRvList.setLayoutManager(new FullLinearLayoutManager(context));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRvListKits.AdapterItem adapterItem, RecyclerView.ViewHolder viewHolder, int itemPosition) {

    }

    /**
     * Adapter over the inherited list of mixed items.
     */
    class TopicDetailAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gives view type 1 (detail), and every other position gives type 2
            // (reply). This matches initData placing the detail first.
            return position == 0 ? EnumTopicDetail.TOPIC_DETAIL.value() : EnumTopicDetail.TOPIC_REPLY.value();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each item is cast to match its holder's class, so a reply must never sit at position
            // 0, and the detail must never sit anywhere else.
            if (holder instanceof TopicReplyViewHolder) {
                initReplyViewHolder((TopicReplyViewHolder) holder, (TopicReplyResponse.TopicReplyResult) list.get(position));
            } else if (holder instanceof TopicDetailViewHolder) {
                initTopicDetailViewHolder((TopicDetailViewHolder) holder, (TopicDetailResponse.TopicDetailResult) list.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The detail row uses data binding; the reply row is inflated plainly and its views
            // are bound by ButterKnife.
            if (viewType == EnumTopicDetail.TOPIC_DETAIL.value()) {
                return new TopicDetailViewHolder(DataBindingUtil.inflate(activity.getLayoutInflater()
                        , R.layout.item_topic_detail, parent, false));
            } else if (viewType == EnumTopicDetail.TOPIC_REPLY.value()){
                return new TopicReplyViewHolder(activity.getLayoutInflater()
                        .inflate(R.layout.item_topic_reply, null));
            }

            // Any other view type gets no holder.
            return null;
        }
    }


    class TopicDetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding whose topic-detail variable initTopicDetailViewHolder sets.
         */
        ItemTopicDetailBinding binding;

        public TopicDetailViewHolder(ItemTopicDetailBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    class TopicReplyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rriv_headimg)
        RoundRectImageView mRrivHeadImg;
        @BindView(R.id.tv_volunteer_name)
        TextView mTvVolunteerName;
        @BindView(R.id.tv_reply_time)
        TextView mTvReplyTime;
        @BindView(R.id.tv_set_best_answer)
        TextView mTvSetBestAnswer;
        @BindView(R.id.tv_reply_detail)
        TextView mTvReplyDetail;
        @BindView(R.id.tv_best_answer)
        TextView mTvBestAnswer;

        public TopicReplyViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from the inflated reply layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps the two row kinds to the int view types the adapter returns and compares.
     */
    enum EnumTopicDetail {
        TOPIC_DETAIL(1),
        TOPIC_REPLY(2);

        private int value;

        EnumTopicDetail(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    @Override
    public void onLoad(List<Object> results) {
        // On a first load, closes any open progress dialog and inserts the leading items into
        // results before the base class handles them. Later pages pass through unchanged.
        if (isFirstLoad) {
            DialogKits.get(activity).dismissProgress();

            initData(results);
        }

        super.onLoad(results);
    }
}
