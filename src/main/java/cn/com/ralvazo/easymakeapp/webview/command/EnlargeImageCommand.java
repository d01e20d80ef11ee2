/*
 * Opens the full-screen image viewer for an image list sent by the page. data.imgs is a JSON array
 * in string form and data.idx is the starting position; both go to ViewImagesActivity.startMe.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.ViewImagesActivity;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnlargeImageCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    String uuid = jsonObject.getString("uuid");
    JSONObject result = new JSONObject();
    JSONObject data = jsonObject.getJSONObject("data");
    String imgs = data.getString("imgs");
    if (!TextUtils.isEmpty(imgs)) {
      // When imgs is non-empty, the page is acknowledged with the uuid and a quoted "{}" string
      // before the list is parsed.
      webViewCallJs(WebViewKits.JS_CALLBACK, uuid, new ParamsString(result.toString()));
    }
    int index = data.getInt("idx");
    // imgs must be JSON array text; otherwise a JSONException ends the command before the viewer
    // opens.
    JSONArray array = new JSONArray(imgs);
    ArrayList<String> imgList = new ArrayList<String>();
    for (int i = 0; i < array.length(); i++) {
      imgList.add(array.getString(i));
    }
    ViewImagesActivity.startMe(webView.getContext(), imgList, index);
  }
}
