/*
 * Shows one message and its reply, loaded by id through EMVolunteerPeace and bound into a
 * data-binding layout. startMe passes the id as an extra, setupLayout reads it, and loadDetail
 * fetches the detail and binds it; setMyContentView has to run first so that binding exists.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityMessageDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;

import java.text.SimpleDateFormat;

/**
 * 消息回复详情页面
 */
public class VPMessageDetailActivity extends BaseActivity {

    /**
     * The "msgId" key must match the one read in setupLayout.
     */
    public static void startMe(Context context, String msgId) {
        Intent intent = new Intent(context, VPMessageDetailActivity.class);
        intent.putExtra("msgId", msgId);
        context.startActivity(intent);
    }

    VpActivityMessageDetailBinding binding;
    String msgId;

    @Override protected int contentLayoutId() {
        return R.layout.vp_activity_message_detail;
    }

    /**
     * Inflates through DataBindingUtil so binding is set before setupLayout uses it.
     */
    @Override protected void setMyContentView() {
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        msgId = getIntent().getStringExtra("msgId");
        loadDetail();
    }

    void loadDetail() {
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteerPeace.loadMessageDetail(msgId, createCallback(new Callback<VPMessageDetail>() {
            @Override public void onComplete(VPMessageDetail data, IError error) {
                // The progress dialog is dismissed on every completion. On error nothing is bound,
                // and a null result binds null message and reply.
                DialogKits.get(VPMessageDetailActivity.this).dismissProgress();
                if (error == null) {
                    binding
                            .setMessage(data == null ? null : data.getMessage());
                    binding.setReply(data == null ? null : data.getReply());
                }
            }
        }));
    }

    /**
     * 格式化时间
     * @return yyyy/MM/dd HH:mm 格式的时间，时间无效时返回空串
     */
    public static String formatPubDate(long pubDate) {
        // Zero or negative values give an empty string; otherwise the value is formatted as epoch
        // milliseconds in the default time zone, with a new formatter on each call.
        if(pubDate <= 0) return "";
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(pubDate);
    }
}
