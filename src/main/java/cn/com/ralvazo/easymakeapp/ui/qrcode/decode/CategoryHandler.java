/*
 * Accepts codes whose action is mi.category and loads that channel by id. It opens the detail
 * screen when the channel's type2 is jinyun or studio. The request handle doubles as the busy flag
 * reported by _isHandling, is cleared when the reply arrives, and is cancelled by release. Replies
 * are posted to the main looper before any UI is touched.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * 判断频道
 *
 */

public class CategoryHandler extends QueueHandler<QRCode> {

  Handler handler = new Handler(Looper.getMainLooper());

  ENCancelable request;

  @Override protected boolean _isHandling() {
    return request != null;
  }

  @Override protected boolean _handle(final Context context, QRCode code) {
    // Returning false here means this handler declines the code; true at the end claims it, even
    // though the outcome is only known later.
    if (!TextUtils.equals("mi.category", code.getAction())) return false;
    if (code.getData() == null) return false;
    // The payload's string form is used directly as the channel id, so a payload of "42" loads
    // channel "42".
    final String id = code.getData().toString();

    request = ChannelModel.get().loadChannelDetail(id, new Callback<UIChannel>() {
      @Override public void onComplete(final UIChannel data, final IError error) {
        request = null;
        // The callback's thread is not assumed, so toasts and activity starts are posted to the
        // main thread.
        handler.post(new Runnable() {
          @Override public void run() {
            if (error == null && data != null) {
              if (TextUtils.equals("jinyun", data.getType2())
                  || TextUtils.equals("studio", data.getType2())) {
                JinYunDetailActivity.startMe(context, id);
              }
              else {
                // A loaded channel of any other type2 gets the err_scan_version_lower toast
                // instead of a screen.
                DialogKits.get(context).showToast(R.string.err_scan_version_lower);
              }
            }
            else {
              DialogKits.get(context).showToast(R.string.err_scan_qr_fail);
            }
          }
        });
      }
    });

    return true;
  }

  @Override protected void release() {
    if (request != null) {
      request.cancel();
      request = null;
    }
  }

}
