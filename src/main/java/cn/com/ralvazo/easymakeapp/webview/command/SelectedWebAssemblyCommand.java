package cn.com.ralvazo.easymakeapp.webview.command;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cmd 7: the page picked an outside component (data.url). An action link goes to its native screen
 * (ServiceKits.originJump), any other link opens in a new web screen.
 */
public class SelectedWebAssemblyCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    final String uuid = jsonObject.optString("uuid");
    JSONObject data = jsonObject.getJSONObject("data");
    String url = data.optString("url");
    if (TextUtils.isEmpty(url)) {
      return;
    }
    webViewCallJs(WebViewKits.JS_CALLBACK, new ParamsString(uuid), new ParamsString("{}"));
    Context context = webView.getContext();
    if (context instanceof BaseActivity && ServiceKits.originJump((BaseActivity) context, url)) {
      return;
    }
    SimpleWebViewActivity.startMe(context, data.optString("title"), url);
  }
}
