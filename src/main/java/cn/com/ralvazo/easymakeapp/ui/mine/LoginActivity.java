/*
 * Drives phone-number sign-in. onTextChanged mirrors the typed fields into the binding.
 * refreshImage fetches an image verification picture under a fresh random requestId, and sendCode
 * asks for an SMS code using the phone, the typed image code and that same requestId. login
 * submits the phone and SMS code. The activity result starts as RESULT_CANCELED in setupLayout and
 * becomes RESULT_OK only after a successful login, so the caller can tell whether sign-in
 * happened.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityLoginBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.UUID;

/**
 * Login screen that signs in with a phone number and an SMS code. Implements TextWatcher so edits
 * in any field are copied into the binding.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    ActivityLoginBinding binding;

    /**
     * Non-null only while a send-code countdown runs; onFinish and onDestroy both reset it to
     * null.
     */
    SendSmsCountTimer countTimer;

    /**
     * Handle of the picture request in flight; while it is non-null, refreshImage ignores further
     * taps.
     */
    ENCancelable getVerifyImage;

    /**
     * Set by each refreshImage call and passed by sendCode, so the SMS request carries the id of
     * the most recently requested picture.
     */
    String requestId;

    public void clickBack(View view) {
        ViewKits.hideSoftInput(this);
        finish();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Checks run in order: empty phone, phone format, empty SMS code, privacy box ticked. The
     * first failure shows its message and stops, and only when all pass is the code checked
     * remotely.
     */
    public void login(View view) {
        ViewKits.hideSoftInput(this);
        final String phone = binding.getPhone();
        final String smsCode = binding.getSmsCode();

        if (TextUtils.isEmpty(phone)) {
            DialogKits.get(this).showToast("手机号不能为空");
        } else if (!CommonKits.checkPhone(phone)) {
            DialogKits.get(this).showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(smsCode)) {
            DialogKits.get(this).showToast("验证码不能为空");
        } else if (!binding.cbSecret.isChecked()) {
            DialogKits.get(this).showConfirmDialog(getString(R.string.login_secret_unchecked_hint,
                    String.format("《%s》", getString(R.string.secret_protocol_name))),getString(R.string.sure),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            DialogKits.get(this).showProgressDialog(R.string.prg_submiting, "login");
            // Disabled so repeated taps cannot send duplicate requests; the callback re-enables it
            // on both success and failure.
            binding.btnLogin.setEnabled(false);
            UserModel.get().checkSMSCode(phone, smsCode, createCallback(new Callback<UIUser>() {
                @Override
                public void onComplete(UIUser result, IError error) {
                    DialogKits.get(LoginActivity.this).dismissProgress("login");
                    binding.btnLogin.setEnabled(true);
                    if (error == null) {
                        DialogKits.get(LoginActivity.this).showToast("登录成功");
                        // Replaces the RESULT_CANCELED set in setupLayout, so the caller sees a
                        // successful sign-in.
                        setResult(RESULT_OK);
                        LoginActivity.this.finish();
                    } else {
                        ErrorKits.showError(LoginActivity.this, error, "登录失败");
                    }
                }
            }));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching the binding after the activity is
        // destroyed.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStopVideo(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same watcher is attached to every field, so all are read again on any change.
        // Trimming keeps edge spaces out of validation.
        binding.setPhone(binding.etPhone.getText().toString().trim());
        binding.setSmsCode(binding.etCode.getText().toString().trim());
        binding.setImgCode(binding.etImageCode.getText().toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void refreshImage(View view) {
        if (getVerifyImage == null) {
            requestId = UUID.randomUUID().toString();//每次更换图片验证码生成新的requestId
            getVerifyImage = UserCenter.getSendSMSImageVerify(requestId, createCallback(new Callback<Bitmap>() {
                @Override
                public void onComplete(Bitmap result, IError error) {
                    // Cleared before the result is checked, so a failed fetch still lets the next
                    // tap request again; on a null bitmap the previous picture stays shown.
                    getVerifyImage = null;
                    if (result != null) {
                        binding.ivImageVerify.setImageBitmap(result);
                    }
                }
            }));
        }
    }


    /**
     * Builds the privacy line from a format string holding the protocol name in 《》. The name is
     * coloured blue and made clickable, and the click opens the licence URL from CommonModel in a
     * web view.
     */
    void secret() {
        ViewKits.flagTextColor(binding.tvSecret, getString(R.string.login_secret_text,
                String.format("《%s》", getString(R.string.secret_protocol_name))),
                String.format("《%s》", getString(R.string.secret_protocol_name)),
                ContextCompat.getColor(this, R.color.common_blue), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SimpleWebViewActivity.startMe(LoginActivity.this, getString(R.string.secret_protocol_name), CommonModel.get().getLicenceURL());
                    }
                });
    }

    public void sendCode(View view) {
        final String phone = binding.getPhone();
        if (TextUtils.isEmpty(phone)) {
            DialogKits.get(this).showToast("手机号不能为空");
        } else if (!CommonKits.checkPhone(phone)) {
            DialogKits.get(this).showToast("请输入正确的手机号码");
        } else {
            ViewKits.hideSoftInput(this);
            // Stays disabled until the request fails or the countdown's onFinish runs.
            binding.btnSendCode.setEnabled(false);
            UserCenter.sendSMSCode(phone, binding.getImgCode(), requestId, createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void result, IError error) {
                    if (error == null) {
                        countTimer = new SendSmsCountTimer();
                        countTimer.start();
                        // Sets the starting label at once, before the timer's ticks take over.
                        binding.btnSendCode.setText("重新获取(60)");
                        DialogKits.get(LoginActivity.this).showToast("已为您发送验证码，请查收");
                    } else {
                        binding.btnSendCode.setEnabled(true);
                        ErrorKits.showError(LoginActivity.this, error, "获取失败");
                    }
                }
            }));
        }
    }

    @Override
    protected void setMyContentView() {
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        secret();
        binding.etPhone.addTextChangedListener(this);
        binding.etCode.addTextChangedListener(this);
        binding.etImageCode.addTextChangedListener(this);
        // Default result, so leaving by back or clickBack reports a cancel.
        setResult(RESULT_CANCELED);
        float radius = ViewKits.dip2Px(this, 50);
        // The third colour is the button colour with its alpha byte ANDed with 0x80; an opaque
        // 0xFF alpha becomes 0x80, roughly half transparent.
        binding.btnLogin.setBackground(ViewKits.createStateListDrawable(radius,
                ContextCompat.getColor(this, R.color.bg_button_full),
                ContextCompat.getColor(this, R.color.bg_button_full),
                ContextCompat.getColor(this, R.color.bg_button_full) & 0x80ffffff));

        // Loads the first picture as the screen opens. requestId is assigned synchronously inside
        // this call, so sendCode has an id even before the picture arrives.
        refreshImage(null);
    }


    class SendSmsCountTimer extends CountDownTimer {

        public SendSmsCountTimer() {
            // Runs 60 seconds in total and ticks every 500 ms, so the displayed second changes
            // close to each real second boundary.
            super(60 * 1000, 500);
        }

        @Override
        public void onFinish() {
            binding.btnSendCode.setText("获取验证码");
            binding.btnSendCode.setEnabled(true);
            countTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up so the label never shows 0. For example, 59,600 ms gives 59 + 1 = 60, and
            // 400 ms gives 0 + 1 = 1.
            binding.btnSendCode.setText(String.format("重新获取(%d)", millisUntilFinished / 1000 + 1));
        }
    }
}
