/*
 * Catches codes tagged TYPE_NOTHING, which EC3QRCodeDelegate creates for strings the SDK does not
 * recognise, and opens the unsupported-code screen; every other action is declined.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.qrcode.CannotSupportQRActivity;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;

/**
 * 这个类这里自定义的，非服务器定义的
 *
 */

public class JumpHandler extends QueueHandler<QRCode> {

  @Override protected boolean _handle(Context context, QRCode data) {
    boolean flag = false;
    if (TextUtils.equals(ECDecode.TYPE_NOTHING, data.getAction())) {
      context.startActivity(new Intent(context, CannotSupportQRActivity.class));
      flag = true;
    }
    return flag;
  }

  @Override protected void release() {

  }

}
