/*
 * Answers a page's callback registration. For location 2 it calls WebViewKits.JS_CALLBACK with the
 * uuid and "{}", both quoted as strings, so the page receives e.g. Interact.response("u1","{}").
 * Other locations get no reply.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    int location = jsonObject.getInt("location");
    final String uuid = jsonObject.optString("uuid");
    switch (location) {
      case 2:
        webViewCallJs(WebViewKits.JS_CALLBACK,new ParamsString(uuid), new ParamsString("{}"));
        break;
    }

  }
}
