/*
 * Loads the user's invitation summary (score, number joined, own code) from UserModel when the
 * layout is set up, and shows it once the load succeeds. When the server allows it, a section for
 * entering someone else's code is also shown. A TextWatcher on that input enables the submit
 * button only while the trimmed text is non-empty, and a successful submit hides the section
 * again. The three share buttons read their title, description and URL from the loaded mInvicode,
 * so they do nothing until a load has succeeded. Share results come back through OnShareCallback
 * and are shown as toasts posted with runOnUiThread.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.widget.tools.DeviceUtils;

public class MyInvicodeActivity extends BaseActivity implements TextWatcher, OnShareCallback {
    /**
     * Stays null until onLoad runs. The share handlers and the long-click copy listener check it,
     * so they are no-ops before a successful load.
     */
    Invicode mInvicode;

    @BindView(R.id.actionBar) EMActionBar actionBar;
    @BindView(R.id.tv_success_join) TextView mTvJoinCount;
    @BindView(R.id.tv_my_get_score) TextView mTvScore;
    @BindView(R.id.tv_invicode) TextView mTvInvicode;
    @BindView(R.id.et_invicode) EditText mEtInvicode;
    @BindView(R.id.btn_submit) View mBtnSubmit;

    @BindView(R.id.sv_content) View mContent;
    @BindView(R.id.ll_score) View mScoreView;
    @BindView(R.id.ll_join) View mJoinView;
    @BindView(R.id.ll_bind) View mBindView;
    @BindView(R.id.ll_bottom) View mBottomView;

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ImageView ivBack = (ImageView) actionBar.findViewById(R.id.iv_ab_back);
        TextView tvTitle = (TextView) actionBar.findViewById(R.id.tv_ab_title);
        ivBack.setImageResource(R.drawable.icon_arrow_black);
        tvTitle.setTextColor(0xff333333);

        // Lets onTextChanged keep the submit button state in step with the input.
        mEtInvicode.addTextChangedListener(this);

        loadInvicode();
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    void loadInvicode() {
        // When CommonKits.checkNetWork reports no network, the request is skipped and mContent
        // keeps whatever visibility the layout gave it.
        if(!CommonKits.checkNetWork(this)) return;

        UserModel.get().loadMyInvicode(createCallback(new Callback<Invicode>() {
            @Override
            public void onComplete(Invicode result, IError error) {
                // Content is shown only when there is no error and a result is present. Otherwise,
                // if ErrorKits.showError returns false, a generic network-error toast is shown
                // instead.
                if(null == error && null != result) {
                    onLoad(result);
                }else if(!ErrorKits.showError(MyInvicodeActivity.this, error)){
                    DialogKits.get(MyInvicodeActivity.this).showToast(R.string.err_not_network);
                }
            }
        }));
    }

    void onLoad(Invicode invicode) {
        mContent.setVisibility(View.VISIBLE);
        mInvicode = invicode;
        mScoreView.setVisibility(View.VISIBLE);
        mJoinView.setVisibility(View.VISIBLE);
        mTvScore.setText(invicode.getInvitationIntegral());
        mTvJoinCount.setText(String.valueOf(invicode.getInvitationNumber()));
        mTvInvicode.setText(invicode.getInvitationCode());

        // Only when binding is allowed is the input section shown. Submit starts disabled and
        // onTextChanged enables it as soon as non-blank text is typed.
        if(invicode.allowInvitation()) {
            mBottomView.setVisibility(View.VISIBLE);
            mBindView.setVisibility(View.VISIBLE);
            mBtnSubmit.setEnabled(false);
        }else{
            mBottomView.setVisibility(View.GONE);
        }

        // The copy listener is set again on each load. It reads mInvicode when the long-click
        // happens, not the code captured at this moment.
        mTvInvicode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long-click unconsumed when no data is loaded.
                if(null == mInvicode) return false;

                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", mInvicode.getInvitationCode());
                cm.setPrimaryClip(mClipData);
                DialogKits.get(MyInvicodeActivity.this).showToast("复制成功");
                return true;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void bindInvicode(View view) {
        if(!CommonKits.checkNetWork(this)) return;

        // Trimming means input of only spaces becomes "" and is dropped by the check below, in
        // line with how onTextChanged disables the button.
        String code = mEtInvicode.getText().toString().trim();
        if( TextUtils.isEmpty(code)) return;

        UserModel.get().bindDingInvicode(code, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                if(null == error) {
                    // On success the bottom section is hidden, so this screen offers no second
                    // submission. On failure the given text is passed to ErrorKits as the fallback
                    // message.
                    mBottomView.setVisibility(View.GONE);
                    DialogKits.get(MyInvicodeActivity.this).showToast("提交成功，您已获得200积分");
                }else{
                    ErrorKits.showError(MyInvicodeActivity.this, error, "邀请码不正确");
                }
            }
        }));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_invicode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText directly rather than s. For example, "  ab " trims to "ab" and
        // enables submit, while "   " trims to "" and disables it.
        String code = mEtInvicode.getText().toString().trim();
        mBtnSubmit.setEnabled(!TextUtils.isEmpty(code));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.iv_share_wechat)
    public void shareWeChat(View view) {
        // Guards both a missing load and a loaded code without share data.
        Invicode.Share share = null == mInvicode ? null : mInvicode.getShare();
        if(null != share) {
            // This call is the same as the one in shareQuan except for the boolean flag, which is
            // false here and true there. Unlike the other two share handlers, this one makes no
            // network check first.
            ShareKits.getWx(this).share(share.getTitle(), share.getDescription(), share.getUrl(),
                    new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher), true),false, this);
        }
    }

    @OnClick(R.id.iv_share_quan)
    public void shareQuan(View view) {
        // With no connection a toast is shown and nothing is shared.
        if(!DeviceUtils.isNetworkConnection(this)){
            DialogKits.get(this).showToast(R.string.toast_bad_network_share);
            return;
        }

        Invicode.Share share = null == mInvicode ? null : mInvicode.getShare();
        if(null != share) {
            ShareKits.getWx(this).share(share.getTitle(), share.getDescription(), share.getUrl(),
                    new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher), true), true, this);
        }
    }

    @OnClick(R.id.iv_share_webo)
    public void shareWebo(View view) {
        if(!DeviceUtils.isNetworkConnection(this)){
            DialogKits.get(this).showToast(R.string.toast_bad_network_share);
            return;
        }

        Invicode.Share share = null == mInvicode ? null : mInvicode.getShare();
        if(null != share) {
            ShareKits.withWB(this)
                    .share(share.getTitle(), share.getDescription(), share.getUrl(), BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher), this);
        }
    }

    @Override
    public void onShareSuccess(final int platform) {
        // Posting through runOnUiThread shows the toast on the UI thread whichever thread invokes
        // the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(MyInvicodeActivity.this).showToast("分享成功");
            }
        });
    }

    /**
     * A cancelled share is ignored, with no toast.
     */
    @Override
    public void onShareCancel(int platform) {

    }

    @Override
    public void onShareError(final int shareType) {
        // Share errors reuse the bad-network share toast, whatever the share type.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(MyInvicodeActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }
}
