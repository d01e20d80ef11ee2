/*
 * Passes the account and the wanted state to the delegate, then answers the page's uuid with an
 * empty object. A missing data or jinYunId makes getJSONObject or getString throw JSONException
 * before anything runs, and a missing attention counts as follow.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cmd 1: follow or unfollow the JinYun account in data.jinYunId, through the delegate.
 */
public class FollowCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    final String uuid = jsonObject.optString("uuid");
    JSONObject data = jsonObject.getJSONObject("data");
    String jinYunId = data.getString("jinYunId");
    boolean attention = data.optBoolean("attention", true);
    if (delegate != null) {
      delegate.attentionClick(uuid, jinYunId, attention);
    }
    webViewCallJs(WebViewKits.JS_CALLBACK, new ParamsString(uuid), new ParamsString("{}"));
  }
}
