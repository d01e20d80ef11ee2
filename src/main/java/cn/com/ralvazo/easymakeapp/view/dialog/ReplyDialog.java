/*
 * Bottom-sheet form for posting a reply to the topic topicId. sure trims and checks the text,
 * URL-encodes it, adds the device IP, shows progress and calls EMVolunteerPeace.addTopicReply, and
 * it dismisses the dialog right after starting that request instead of waiting for the result.
 * When the callback reports success, the input is cleared, a toast is shown, and any listener gets
 * a reply built locally from the unencoded text through TopicReplyResult.initReply.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicReplyResponse;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @description 志愿和平回复dialog
 */
public class ReplyDialog extends Dialog {

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.et_reply)
    EditText mEtReply;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    private BaseActivity activity;

    /**
     * 回复监听
     */
    public interface ReplyListener {
        void replySuccess(TopicReplyResponse.TopicReplyResult topicReplyData);
    }

    ReplyListener replyListener;

    /**
     * The topic the reply is posted to, fixed by the constructor.
     */
    String topicId;

    public ReplyDialog(@NonNull BaseActivity activity, String topicId) {
        super(activity, R.style.MultiKeyValueDialog);
        // Same window setup as the other bottom sheets: no decor padding, full width, wrapped
        // height, and bottom gravity.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        this.activity = activity;
        this.topicId = topicId;
    }


    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reply);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_sure)
    public void sure(View view) {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected.
        final String content = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            DialogKits.get(activity).showToast(R.string.no_reply_hint);
            return;
        }

        String content_txt = content;
        try {
            // Only the request gets the encoded text; the raw trimmed content is what replySuccess
            // passes to the listener.
            content_txt = URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String ip = DeviceUtils.getIP(activity);

        DialogKits.get(activity).showProgressDialog(null);
        EMVolunteerPeace.addTopicReply(topicId, content_txt, ip, activity.createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError iError) {
                // On error the message falls back to the no-network string.
                DialogKits.get(activity).dismissProgress();
                if (iError != null) {
                    ErrorKits.showError(activity, iError, activity.getString(R.string.err_not_network));
                    return;
                }
                // Clearing the field means that reopening this same instance starts with an empty
                // reply.
                mEtReply.setText("");
                replySuccess(content);
            }
        }));

        // This runs as soon as the request is sent, so the dialog closes while the progress dialog
        // stays until the callback.
        dismiss();
    }

    private void replySuccess(String content) {
        DialogKits.get(activity).showToast(R.string.reply_success);
        if (replyListener != null) {
            // No server response is used; the result object is built only from the text the user
            // entered.
            TopicReplyResponse.TopicReplyResult replyResult = TopicReplyResponse.TopicReplyResult.initReply(content);
            replyListener.replySuccess(replyResult);
        }
        dismiss();
    }

    /**
     * Despite its name, this sets the reply listener; with null, the success path only shows the
     * toast.
     */
    public void setOrderDemandListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
}
