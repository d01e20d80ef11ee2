/*
 * Opens data.url in a SimpleWebViewActivity titled data.title after answering the page. With an
 * empty or missing url nothing happens and the page gets no reply; a missing data object throws
 * JSONException.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cmd 3 ("not satisfied" jump): opens the page in data.url, titled data.title, in a new web screen.
 */
public class SatisfyCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    final String uuid = jsonObject.optString("uuid");
    JSONObject data = jsonObject.getJSONObject("data");
    String url = data.optString("url");
    if (!TextUtils.isEmpty(url)) {
      // The reply goes out before the new screen starts.
      webViewCallJs(WebViewKits.JS_CALLBACK, new ParamsString(uuid), new ParamsString("{}"));
      SimpleWebViewActivity.startMe(webView.getContext(), data.optString("title"), url);
    }
  }
}
