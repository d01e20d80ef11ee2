/*
 * Sends link navigation in a WebView either to app screens or back to the WebView, and reports
 * main-frame load failures. Both shouldOverrideUrlLoading overloads ask ServiceKits.originJump
 * whether the activity handled the URL; a true answer cancels the WebView's own navigation. Both
 * onReceivedError overloads lead into the four-argument form, which stops loading and hands the
 * failing URL to the optional WebLoadErrorDelegate.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.widget.tools.LogUtils;

public class JumpActivityWebViewClient extends WebViewClient {

  WebLoadErrorDelegate delegate;
  BaseActivity activity;

  public JumpActivityWebViewClient(BaseActivity activity, WebLoadErrorDelegate delegate) {
    this.activity = activity;
    this.delegate = delegate;
  }

  /**
   * Loading is stopped before the delegate is told, so the failed page does not keep loading. The
   * delegate may be null, in which case the failure is only logged.
   */
  @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    LogUtils.d("MyWebViewClient", String.format("onReceivedError[%d]:%s", errorCode, description));
    view.stopLoading();
    if (delegate != null) {
      delegate.onError(view, failingUrl);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    LogUtils.d("MyWebViewClient", String.format("onReceivedError[%d]:%s", error.getErrorCode(), error.toString()));
    if (request.isForMainFrame()) {
      onReceivedError(view, error.getErrorCode(), error.getDescription()
                                                       .toString(), request.getUrl()
                                                                           .toString());
    }
  }


  /**
   * A null request or null URL skips the originJump check and falls back to the default handling,
   * which keeps the load inside the WebView.
   */
  @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    boolean originJump = request != null && request.getUrl() != null && ServiceKits.originJump(activity, request.getUrl()
                                                                                                                 .toString());
    return originJump ? true : super.shouldOverrideUrlLoading(view, request);
  }

  @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return ServiceKits.originJump(activity, url) ? true : super.shouldOverrideUrlLoading(view, url);
  }

  /**
   * Called for a failed main-frame load with the WebView and the URL that failed.
   */
  public interface WebLoadErrorDelegate {
    void onError(WebView view, String failingUrl);
  }
}
