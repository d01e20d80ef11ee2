/*
 * Finds the action bar, WebView and loading view under a root view and stores them in the
 * activity's fields. unbind clears them again and may run only once per instance.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class NormalNewsDetailActivity_ViewBinding implements Unbinder {
  private NormalNewsDetailActivity target;

  @UiThread
  public NormalNewsDetailActivity_ViewBinding(NormalNewsDetailActivity target) {
    // Binds against the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalNewsDetailActivity_ViewBinding(NormalNewsDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalNewsDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mWebView = null;
    target.mLoading = null;
  }
}
