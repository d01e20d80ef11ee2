/*
 * Configures a WebView for the app's pages and binds the JavaScript bridge. initWebView enables
 * JavaScript, DOM storage and databases, turns off caching and the user-gesture requirement for
 * media, and registers an MNTJSInterface under JS_NAME. Page messages reach Command through that
 * bridge. The other JS_ constants name the page functions that Command subclasses call.
 */
package cn.com.ralvazo.easymakeapp.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.ralvazo.easymakeapp.webview.command.MNTJSInterface;

public class WebViewKits {
  static final String JS_NAME = "mntwebkit";
  public static final String JS_CALLBACK = "Interact.response";
  public static final String JS_ACTION_CALLBACK = "Interact.handleCallJs";
  public static final String JS_CALLBACK_QRSCAN = "volunteer.qrcodeCallback";

  @JavascriptInterface
  public static void initWebView(Context context, WebView webView, WebViewDelegate delegate) {
    webView.setHorizontalScrollBarEnabled(false);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setMixedContentMode(0);
    settings.setMediaPlaybackRequiresUserGesture(false);
    // Every load goes to the network instead of the HTTP cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setDomStorageEnabled(true);
    settings.setDefaultTextEncodingName("utf-8");
    settings.setDatabaseEnabled(true);
    webView.addJavascriptInterface(new MNTJSInterface(webView, delegate), JS_NAME);
  }
}
