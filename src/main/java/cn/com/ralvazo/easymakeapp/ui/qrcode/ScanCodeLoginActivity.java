/*
 * Shows the confirm-login screen for a scanned login code. setupLayout reads the code from the
 * intent, and loadCodeInfo asks UserCenter for its details. On success the button is wired to
 * clickConfirm; on failure the screen switches to an invalid state whose button just goes back.
 * clickConfirm sends the confirmation and finishes on success, and the back button asks UserCenter
 * to cancel the code.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.qrcode.LoginQRCode;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

/**
 * 扫码登录界面
 *
 */
public class ScanCodeLoginActivity extends BaseActivity {

  View mContentView;
  ImageView mIvLogo;
  TextView mTvTitle;
  TextView mTvSubTitle;
  Button mBtnConfirm;
  String code;
  LoginQRCode loginQRCode;
  boolean needCancel = true;

  public static void startMe(Context context, String code) {
    Intent intent = new Intent(context, ScanCodeLoginActivity.class);
    intent.putExtra("code", code);
    context.startActivity(intent);
  }

  @Override protected void setupLayout(Bundle savedInstanceState) {
    code = getIntent().getStringExtra("code");
    mContentView = findViewById(R.id.ll_content);
    mIvLogo = (ImageView) findViewById(R.id.iv_login_logo);
    mTvTitle = (TextView) findViewById(R.id.tv_login_title);
    mTvSubTitle = (TextView) findViewById(R.id.tv_login_sub_title);
    mBtnConfirm = (Button) findViewById(R.id.btn_confirm);

    // The content view is made visible when this reply arrives, whether the load succeeded or not.
    loadCodeInfo();

  }

  public void clickBack(View view) {
    // The cancel is sent with no callback, so going back does not wait for the server's reply.
    UserCenter.cancelQRCodeLogin(code, null);
    onBackPressed();
  }

  public void clickConfirm(final View view) {
    // The button is disabled while the request runs, to block a second submit; it is re-enabled
    // only on failure, because success finishes the activity.
    if (CommonKits.checkNetWork(this)) {
      view.setEnabled(false);
      DialogKits.get(this).showProgressDialog(null);
      UserCenter.confirmQRCodeLogin(code, createCallback(new Callback<Void>() {
        @Override public void onComplete(Void data, IError error) {
          needCancel = false;
          DialogKits.get(ScanCodeLoginActivity.this).dismissProgress();
          if (error == null) {
            finish();
          }
          else {
            view.setEnabled(true);
            // Error type 3 with code -202 gets the expired-code toast and switches the screen to
            // the invalid state; any other error keeps the confirm button usable.
            if (error.errorType() == 3 && error.errorCode() == -202) {
              DialogKits.get(ScanCodeLoginActivity.this).showToast("二维码已失效，请重新扫描");
              showInvalid();
            }
            else {
              DialogKits.get(ScanCodeLoginActivity.this).showToast("登录失败，请稍后重试");
            }
          }
        }
      }));
    }
  }

  void loadCodeInfo() {
    UserCenter.loadLoginQRCode(code, createCallback(new Callback<LoginQRCode>() {
      @Override public void onComplete(LoginQRCode data, IError error) {
        mContentView.setVisibility(View.VISIBLE);
        // A null payload with no error is treated the same as a failed load.
        if (error == null && data != null) {
          showLogin(data);
        }
        else {
          needCancel = false;
          showInvalid();
        }
      }
    }));
  }

  void showInvalid() {
    mIvLogo.setImageResource(R.drawable.logo_qrcode_invalid);
    mTvSubTitle.setText("请返回电脑重新扫描");
    mBtnConfirm.setText("重新扫描");
    // Replaces the confirm listener, so from now on the button only leaves the screen.
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  void showLogin(LoginQRCode qrCode) {
    // Routes the button to clickConfirm, which sends the login confirmation.
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickConfirm(v);
      }
    });
  }

  @Override protected int contentLayoutId() {
    return R.layout.activity_scan_code_login;
  }

}
