package cn.com.ralvazo.easymakeapp.webview.command;

import android.view.ViewGroup;

import cn.com.ralvazo.widget.tools.ViewKits;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cmd 100: the page's content height (data.height, in CSS pixels) changed; the WebView takes that
 * height so it can sit inside a scrolling screen.
 */
public class HeightChangeCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    JSONObject data = jsonObject.getJSONObject("data");
    final int height = data.getInt("height");
    webView.post(new Runnable() {
      @Override public void run() {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        if (params != null) {
          params.height = ViewKits.dip2Px(webView.getContext(), height);
          webView.setLayoutParams(params);
        }
      }
    });
  }
}
