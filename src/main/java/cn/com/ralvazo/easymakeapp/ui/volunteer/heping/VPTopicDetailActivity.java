/*
 * Loads one topic by the id in the launching intent, then builds the reply list from the loaded
 * result. The loading view covers the screen until the request returns. On failure it shows an
 * error, and a tap on it sends the same request again. The reply button is ignored until a load
 * has succeeded, because the list loader only exists after that. A reply posted through the dialog
 * is added to the list through that loader.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ReplyDialog;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;

/**
 * One topic of the Q&A board with its replies (VPTopicDetailListLoader); the asker can mark the
 * best reply, anyone can reply.
 */
public class VPTopicDetailActivity extends BaseActivity {

    /**
     * Intent extra key used by both startMe and setupLayout; if the two disagreed, topicId would
     * read as null.
     */
    static final String EXTRA_TOPIC_ID = "topicId";

    String topicId;
    LoadingImageView mIvLoading;
    /**
     * Null until the first successful topic load; clickReply relies on that to ignore taps before
     * the list exists.
     */
    VPTopicDetailListLoader listLoader;

    public static void startMe(Activity activity, String topicId) {
        Intent intent = new Intent(activity, VPTopicDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        activity.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_topic_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        mIvLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTopic();
            }
        });
        loadTopic();
    }

    /**
     * Each successful run builds a new VPTopicDetailListLoader over the ptr and rv_list views and
     * replaces any earlier one in listLoader.
     */
    void loadTopic() {
        mIvLoading.startLoading();
        EMVolunteerPeace.loadTopicDetail(topicId, createCallback(new Callback<TopicDetailResponse.TopicDetailResult>() {
            @Override
            public void onComplete(TopicDetailResponse.TopicDetailResult result, IError error) {
                // A null result counts as a failure too, so the list loader is only ever built
                // from a non-null result.
                if (error != null || result == null) {
                    mIvLoading.loadError();
                } else {
                    mIvLoading.loadComplete();
                    listLoader = new VPTopicDetailListLoader(VPTopicDetailActivity.this, (EMPtrFrameLayout) findViewById(R.id.ptr),
                            (RecyclerView) findViewById(R.id.rv_list), topicId, result);
                    listLoader.init();
                }
            }
        }));
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickReply(View view) {
        // Before the topic has loaded there is no list to take the new reply, so the tap does
        // nothing.
        if (listLoader == null) {
            return;
        }
        ReplyDialog dialog = new ReplyDialog(this, topicId);
        dialog.setOrderDemandListener(new ReplyDialog.ReplyListener() {
            @Override
            public void replySuccess(TopicReplyResponse.TopicReplyResult reply) {
                // The posted reply is added to the shown list directly, without reloading the
                // topic.
                listLoader.addNewReply(reply);
            }
        });
        dialog.show();
    }
}
