/*
 * Handles comment actions sent from a page. Action 1 toggles a like on the comment named by
 * data.discussid through CommentModel and replies to the page; action 2 opens the comment editor
 * on a news-detail screen for a follow-up. Both run only when the WebView's context is a
 * BaseActivity. discussid is read before the switch, so a missing field throws JSONException for
 * every action, and MNTJSInterface catches and prints it.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.BaseNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentCommand extends Command {

  @Override public void execute(JSONObject jsonObject) throws JSONException {
    super.execute(jsonObject);
    int action = jsonObject.getInt("action");
    final String uuid = jsonObject.optString("uuid");
    JSONObject data = jsonObject.getJSONObject("data");
    final String commentId = data.getString("discussid");
    switch (action) {
      case 1:
        //点赞
        Context context = webView.getContext();
        if (context instanceof BaseActivity) {
          final String isthumb = data.getString("isthumb");
          CommentModel.get()
                      .praiseComment(commentId, TextUtils.equals("0", isthumb), new Callback<Void>() {
                        @Override public void onComplete(Void aVoid, IError error) {
                          if (error == null) {
                            // On success, the page's discussthumb gets the uuid, the comment id as
                            // a quoted string and the original isthumb text. That text is written
                            // as a number when it parses as one, giving e.g.
                            // discussthumb("u","c9",0).
                            webViewReplyCallbacks("discussthumb", uuid, new ParamsString(commentId), isthumb);
                          } else {
                            // On failure, the page gets -1 in place of the id, and the error
                            // dialog is posted to the WebView's thread.
                            webViewReplyCallbacks("discussthumb", uuid, "-1");
                            webView.post(new Runnable() {
                              @Override public void run() {
                                ErrorKits.showError(webView.getContext(), error);
                              }
                            });
                          }
                        }
                      });
        }
        break;
      case 2:
        //跟帖
        Context context2 = webView.getContext();
        if (context2 instanceof BaseActivity) {
          // Replying needs checkLogin to pass. The editor opens only on a BaseNewsDetailActivity,
          // so on other BaseActivity screens discussname is read but nothing opens.
          if (((BaseActivity) context2).checkLogin()) {
            String discussName = data.getString("discussname");
            if (context2 instanceof BaseNewsDetailActivity) {
              ((BaseNewsDetailActivity) context2).editComment(commentId, discussName);
            }
          }
        }
        break;
    }
  }
}
