/*
 * Opens app screens at a page's request, chosen by the message's action code: 0 opens a JinYun
 * detail by id, 1 a search by tag name, 5 an attachment, and 7 a news detail. Action 4 only reads
 * data, and other codes do nothing. For actions 0, 1 and 7, the page gets an empty-object
 * acknowledgement on WebViewKits.JS_CALLBACK when the needed fields are non-empty, but the screen
 * opens either way.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AttachmentActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    int action = jsonObject.getInt("action");
    final String uuid = jsonObject.optString("uuid");
    switch (action) {
      case 0:
        // getString throws JSONException when jinYunId is absent, so nothing opens; an empty id
        // still opens the detail screen without an acknowledgement.
        JSONObject data = jsonObject.getJSONObject("data");
        String jinYunId = data.getString("jinYunId");
        if (!TextUtils.isEmpty(jinYunId)) {
          webViewCallJs(WebViewKits.JS_CALLBACK, uuid, new ParamsString("{}"));
        }
        JinYunDetailActivity.startMe(webView.getContext(), jinYunId);

        break;
      case 1:
        data = jsonObject.getJSONObject("data");
        String tagId = data.getString("tagId");
        String tagName = data.getString("tagName");
        // An acknowledgement needs both tagId and tagName to be non-empty, but only tagName is
        // used for the search.
        if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagName)) {
          webViewCallJs(WebViewKits.JS_CALLBACK, uuid, new ParamsString("{}"));
        }
        SearchActivity.openSearch(webView.getContext(), tagName);
        break;
      case 4:
        data = jsonObject.getJSONObject("data");

        break;
      case 5:
        data = jsonObject.getJSONObject("data");
        // Action 5 sends no acknowledgement to the page.
        String attachmentId = data.getString("attachmentId");

        AttachmentActivity.startMe(webView.getContext(), attachmentId);
        break;
      case 7:
        data = jsonObject.getJSONObject("data");
        // optString gives "" for missing keys instead of throwing, so these fields never end the
        // command. hostType is passed to News.createWithHost without being checked.
        String newsId = data.optString("newsId");
        String newsType = data.optString("newsType");
        String hostType = data.optString("hostType");
        if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(newsType)) {
          webViewCallJs(WebViewKits.JS_CALLBACK, uuid, new ParamsString("{}"));
        }
        NewsKits.openNewsDetail(webView.getContext(), new EC3News(News.createWithHost(newsId, newsType, hostType)));
        break;
    }
  }
}
