/*
 * Chain link that claims QR codes whose action equals "zytj.card" and shows a toast pointing the
 * user to the volunteer activity entry; any other code returns false and passes on.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;

public class VolunteerCheckInDecode extends QueueHandler<QRCode> {
  
  String activityId;

  @Override
  protected boolean _handle(Context context, QRCode code) {
    boolean handled = false;
    if (TextUtils.equals("zytj.card", code.getAction())) {
      DialogKits.get(context).showToast("请从志愿活动入口扫码确认时长");
      handled = true;
    }
    return handled;
  }

  @Override
  protected void release() {
    
  }
}
