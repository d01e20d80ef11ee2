/*
 * Receives JSON messages from page scripts and hands them to Command subclasses. postMessage reads
 * the integer cmd, gets the matching Command, gives it the WebView and delegate, then runs execute
 * with the whole message.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.widget.tools.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MNTJSInterface {
  WebViewDelegate delegate;
  WebView webView;

  public MNTJSInterface(WebView webView, WebViewDelegate delegate) {
    this.webView = webView;
    this.delegate = delegate;
  }

  @JavascriptInterface
  public void postMessage(String message) {
    LogUtils.d("MNTJSInterface", "postMessage=>" + message);
    try {
      JSONObject jsonObject = new JSONObject(message);
      int cmd = jsonObject.getInt("cmd");
      Command command = Command.getCommand(cmd);
      if (command != null) {
        command.setWebView(webView);
        command.setDelegate(delegate);
        command.execute(jsonObject);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
