/*
 * Reports WebView load failures to an optional WebLoadErrorDelegate and logs HTTP-auth and
 * SSL-error events, leaving their handling to the default WebViewClient behaviour. The newer error
 * callback keeps only main-frame failures and passes them to the four-argument form, which stops
 * loading and notifies the delegate. Unlike JumpActivityWebViewClient, it leaves URL loading to
 * the default.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.widget.tools.LogUtils;

public class MyWebViewClient extends WebViewClient {

  WebLoadErrorDelegate delegate;

  public MyWebViewClient(WebLoadErrorDelegate delegate) {
    this.delegate = delegate;
  }

  /**
   * Loading is stopped first either way, and the delegate may be null.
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
   * Only logged; super keeps the default handling of the authentication request.
   */
  @Override public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
    LogUtils.d("MyWebViewClient", "onReceivedHttpAuthRequest");
    super.onReceivedHttpAuthRequest(view, handler, host, realm);
  }

  /**
   * Only logged; super applies the default handling to the SSL error.
   */
  @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    LogUtils.d("MyWebViewClient", "onReceivedSslError" + error);
    super.onReceivedSslError(view, handler, error);
  }

  /**
   * Has the same shape as the interface in JumpActivityWebViewClient but is a separate type, so an
   * implementation must target this one.
   */
  public interface WebLoadErrorDelegate {
    void onError(WebView view, String failingUrl);
  }
}
