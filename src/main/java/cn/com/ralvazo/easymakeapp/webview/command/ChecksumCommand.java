/*
 * Answers the page's cmd 101 request by running its data fields through a JYNeedCheckSumRequest
 * and returning the resulting parameter map as JSON. The anonymous request is not sent: host and
 * path are null, and only params() is used.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cmd 101: signs the page's message. The fields of data are put through the signed JinYun
 * parameters, and the full parameter set goes back to the page.
 */
public class ChecksumCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    final String uuid = jsonObject.optString("uuid");
    final JSONObject data = jsonObject.optJSONObject("data");
    // params() builds the map, and initParams below supplies the page's fields.
    Map<String, String> params = new JYNeedCheckSumRequest<JYNeedCheckSumRequest, JYBaseResponse>() {
      @Override public String host() {
        return null;
      }

      @Override public String path() {
        return null;
      }

      @Override protected void initParams(Map<String, String> params) {
        if (data != null) {
          Iterator<String> keys = data.keys();
          while (keys.hasNext()) {
            String key = keys.next();
            // Every value is put as a string: optString turns a number 5 into "5", so the page
            // gets strings back.
            params.put(key, data.optString(key));
          }
        }
      }
    }.params();
    JSONObject result = new JSONObject();
    if (params != null) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        result.put(entry.getKey(), entry.getValue());
      }
    }
    // The reply is keyed by the page's uuid so that its callback can match it; an empty map yields
    // "{}".
    webViewCallJs(WebViewKits.JS_CALLBACK, new ParamsString(uuid), new ParamsString(result.toString()));
  }
}
