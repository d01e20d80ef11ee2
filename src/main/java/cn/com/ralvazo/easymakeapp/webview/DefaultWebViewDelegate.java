/*
 * Handles the page's follow-toggle request by calling JinYunModel.attentionJinyun and showing any
 * returned error on the activity. The activity is held weakly, so a click that arrives after the
 * activity has been collected does nothing.
 */
package cn.com.ralvazo.easymakeapp.webview;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.lang.ref.WeakReference;

public class DefaultWebViewDelegate extends WebViewDelegate {
  WeakReference<BaseActivity> activity;

  public DefaultWebViewDelegate(BaseActivity activity) {
    this.activity = new WeakReference<>(activity);
  }

  /**
   * The first parameter is ignored. ba.createCallback wraps the completion callback, and a null
   * error means success, with nothing shown.
   */
  @Override public void attentionClick(String unused, String jinYunId, boolean attention) {
    BaseActivity ba = activity.get();
    if (ba != null) {
      JinYunModel.attentionJinyun(jinYunId, attention, ba.createCallback(new Callback<Void>() {
        @Override public void onComplete(Void value, IError error) {
          if (error != null) {
            ErrorKits.showError(ba, error);
          }
        }
      }));
    }
  }

}
