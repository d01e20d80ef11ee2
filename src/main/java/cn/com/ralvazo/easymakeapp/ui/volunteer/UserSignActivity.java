/*
 * Lets the user type a sign text and sends it through EMVolunteer.UserSignRequest. submit rejects
 * empty text with a toast, checks the network, and shows progress while the request runs. On
 * success it toasts and finishes; on failure it shows an error and keeps the screen open so the
 * text can be sent again.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;

public class UserSignActivity extends BaseActivity{
    @BindView(R.id.et_user_sign)
    EditText mEtUserSign;

    public static final void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, UserSignActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        onBackPressed();
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_user_sign;
    }

    /**
     * Nothing to set up; the layout and the bound edit text are enough.
     */
    @Override
    protected void setupLayout(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_submit)
    public void submit(View v) {
        // The text is not trimmed, so input made only of spaces passes the empty check and is sent
        // as is.
        String userSignText = mEtUserSign.getText().toString();
        if (TextUtils.isEmpty(userSignText)) {
            DialogKits.get(this).showToast(R.string.no_user_sign_text_hint);
        } else {
            // When checkNetWork returns false, nothing further happens in this method.
            if (CommonKits.checkNetWork(this)) {
                DialogKits.get(this).showProgressDialog(null);
                EMVolunteer.UserSignRequest(userSignText, createCallback(new Callback<Object>() {
                    @Override
                    public void onComplete(Object o, IError error) {
                        // Progress is dismissed before either outcome is handled.
                        DialogKits.get(UserSignActivity.this).dismissProgress();
                        if (error != null) {
                            ErrorKits.showError(UserSignActivity.this, error, getString(R.string.submit_failed_hint));
                        }else {
                            DialogKits.get(UserSignActivity.this).showToast(getString(R.string.submit_success_hint));
                            finish();
                        }
                    }
                }));
            }
        }
    }


}
