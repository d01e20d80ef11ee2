/*
 * Claims login codes, meaning TYPE_LOGIN with a non-null payload. A real user goes to the confirm
 * screen with the payload's text as the code, and anyone else is sent to LoginActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.mine.LoginActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanCodeLoginActivity;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

/**
 * 扫码登录处理
 *
 */

public class LoginThreeDecode extends QueueHandler<QRCode> {

  @Override protected boolean _handle(Context context, QRCode data) {
    boolean flag = false;

    if (!TextUtils.equals(ECDecode.TYPE_LOGIN, data.getAction())) return flag;
    if (data.getData() == null) return flag;

    if (UserCenter.isRealUser()) {
      ScanCodeLoginActivity.startMe(context, data.getData().toString());
    }
    else { // 未登录，跳转到登录
      // This cast requires the context to be an Activity, because startActivityForResult with
      // request code 100 is an Activity method.
      Activity activity = (Activity) context;
      Intent intent = new Intent(context, LoginActivity.class);
      activity.startActivityForResult(intent, 100);
    }

    // Both branches claim the code, so a login code is accepted whether or not the user is logged
    // in.
    flag = true;
    return flag;
  }

  @Override protected void release() {

  }
}
