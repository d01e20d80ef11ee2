package cn.com.ralvazo.easymakeapp.webview.command;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cmd 6: the page answers a call the app made through Interact.handleCallJs; the answer is only logged.
 */
public class AppCallJsResultCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    ENLog.d("AppCallJsResultCommand", "result=>" + jsonObject.optString("data"));
  }
}
