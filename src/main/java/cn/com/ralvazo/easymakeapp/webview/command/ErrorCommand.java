package cn.com.ralvazo.easymakeapp.webview.command;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cmd 102: the page hit an error; the hosting screen shows its load-error state.
 */
public class ErrorCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    ENLog.d("ErrorCommand", "error=>" + jsonObject.optString("data"));
    webView.post(new Runnable() {
      @Override public void run() {
        if (delegate != null) {
          delegate.webViewLoadError();
        }
      }
    });
  }
}
