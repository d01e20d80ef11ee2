/*
 * Collects a phone number and message text and submits them through EMVolunteerPeace.liveMessage,
 * finishing with RESULT_OK on success. setupLayout finds the two inputs and sets a cancelled
 * default result; clickSubmit validates the input, sends it and handles the reply.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

public class VPEditMessageActivity extends BaseActivity {

    EditText mEtPhone;
    EditText mEtContent;

    public void clickBack(View sender) {
        onBackPressed();
    }

    public void clickSubmit(View sender) {
        // The phone is trimmed before its empty check, but the content is taken exactly as typed,
        // so only a completely empty content field is rejected.
        String phone = mEtPhone.getText().toString().trim();
        String content = mEtContent.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            DialogKits.get(this).showToast("请填写手机号码");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            DialogKits.get(this).showToast("请填写内容");
            return;
        }

        if (!CommonKits.checkNetWork(this))
            return;

        // The keyboard is hidden before the progress dialog appears.
        ViewKits.hideSoftInput(this);

        DialogKits.get(this).showProgressDialog(null);
        // The second argument is a fixed value passed with every message.
        EMVolunteerPeace.liveMessage(phone, "1001000000000000", content,
                createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void aVoid, IError error) {
                        DialogKits.get(VPEditMessageActivity.this).dismissProgress();
                        // On failure the screen stays open with its input kept so the user can
                        // retry, and ErrorKits receives a generic retry message along with the
                        // error.
                        if (error == null) {
                            DialogKits.get(VPEditMessageActivity.this).showToast("提交成功");
                            setResult(RESULT_OK);
                            finish();
                        } else
                            ErrorKits.showResultError(VPEditMessageActivity.this, error, "操作失败，请稍后重试");
                    }
                }));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_edit_message;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtContent = (EditText) findViewById(R.id.et_content);
        // Default result, so backing out reports a cancel; only a successful submit changes it to
        // OK.
        setResult(RESULT_CANCELED);
    }
}
