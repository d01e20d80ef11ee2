/*
 * Entry point for raw scan strings. A string that starts with URL is parsed as a Uri; its codeType
 * query parameter becomes the QRCode action and the Uri becomes its data. The pair then goes to
 * the first handler set by addHandler. Strings with any other prefix, and every string before
 * addHandler is called, are declined.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.net.Uri;

import cn.com.ralvazo.easymakelibrary.bean.QRCode;

/**
 * 处理扫码链接，按codeType交给二维码处理链
 *
 */

public class ECDecode extends QueueHandler<String> {

  public static final String TYPE_NOTHING = "raw.jump"; // 这个是我们自定义的类型，表示不存在的二维码

  static final String URL = "http://qr.app.example/assets/doc/introduce.shtml";

  // 所有的二维码类型
  public static final String TYPE_CATEGORY = "mi.category"; // 参数是单个id，频道或者新闻的唯一ID
  public static final String TYPE_NEWS = "mi.news"; // 参数是单个id，频道或者新闻的唯一ID
  public static final String TYPE_LOGIN = "uc.qrlogin"; // 使用手机客户端登录登录电脑版等
  public static final String TYPE_ZHIYUANZHE = "zytj.card"; // 志愿者推荐卡

  QueueHandler<QRCode> handler;

  public void addHandler(QueueHandler<QRCode>... handlers) {
    if (handlers == null || handlers.length == 0) {
      return;
    }

    // Each setNextHandler result becomes the handler the next one is attached to, so the handlers
    // are linked in argument order from the first.
    handler = handlers[0];
    QueueHandler<QRCode> tmp = handler;
    for (int i = 1 ; i < handlers.length ; i ++) {
      tmp = tmp.setNextHandler(handlers[i]);
    }
  }

  @Override protected boolean _handle(Context context, String data) {
    boolean flag = false;

    if (handler != null) {
      if (data.startsWith(URL)) {
        Uri uri = Uri.parse(data);
        String values = uri.getQueryParameter("codeType");

        // When the Uri has no codeType parameter, the action is null, and handlers that compare
        // the action with TextUtils.equals decline it.
        flag = handler.handle(context, new QRCode(values, uri));
      }
    }

    return flag;
  }

  @Override protected void release() {
    handler.destroy();
  }

  public static class Bean {

    public String type;

    public Uri uri;

    public Bean(String type, Uri uri) {
      this.type = type;
      this.uri = uri;
    }

  }

}
