/*
 * Claims mi.news codes and loads the news item by the payload's id. On the main looper it opens
 * the item only for UI types 0, 1, 2, 4 and 8; other types get the version toast, and failed loads
 * get the scan-failed toast. The pending request marks the handler busy through _isHandling and is
 * cancelled by release.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * 判断新闻
 *
 */

public class NewsHandler extends QueueHandler<QRCode> {

  Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Non-null from the moment a load starts until its callback runs.
   */
  ENCancelable request;

  @Override protected boolean _isHandling() {
    return request != null;
  }

  @Override protected boolean _handle(final Context context, QRCode data) {
    boolean flag = false;

    if (!TextUtils.equals("mi.news", data.getAction())) return flag;
    if (data.getData() == null) return flag;

    request = NewsModel.get().loadNewsDetail(data.getData().toString(), null, new
        Callback<UINews>() {
          @Override public void onComplete(final UINews news, final IError error) {
            // Cleared before the post, so the handler stops reporting busy as soon as the reply
            // arrives, before the UI work has run.
            request = null;
            handler.post(new Runnable() {
              @Override public void run() {
                if (error == null) {
                  int uiType = news.getUIType();
                  // 只打开当前版本支持的新闻类型
                  if (uiType == 0
                      || uiType == 1
                      || uiType == 2
                      || uiType == 8
                      || uiType == 4) {
                    NewsKits.openNewsDetail(context, news);
                  }
                  else {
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

    // The code is claimed as soon as the load is sent; the result shows up later as a toast or an
    // opened detail screen.
    flag = true;
    return flag;
  }

  @Override protected void release() {
    if (request != null) {
      request.cancel();
      request = null;
    }
  }

}
