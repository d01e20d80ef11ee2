/*
 * Passes WebView page-load progress to an optional WebProgressDelegate and logs page console
 * messages. A null delegate means progress updates are dropped, while console messages still go to
 * the default handling after logging.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.content.Context;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.ralvazo.widget.tools.LogUtils;

public class MyWebChromeClient extends WebChromeClient {
  Context context;
  WebProgressDelegate delegate;

  public MyWebChromeClient(Context context, WebProgressDelegate delegate) {
    this.context = context;
    this.delegate = delegate;
  }

  @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    LogUtils.d("MyWebChromeClient", "onConsoleMessage=>" + consoleMessage.message());
    return super.onConsoleMessage(consoleMessage);
  }

  /**
   * Progress is the WebView's 0 to 100 value and is passed on unchanged.
   */
  @Override public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    if (delegate != null) {
      delegate.onProgress(newProgress);
    }
  }

  public interface WebProgressDelegate {
    void onProgress(int progress);
  }
}
