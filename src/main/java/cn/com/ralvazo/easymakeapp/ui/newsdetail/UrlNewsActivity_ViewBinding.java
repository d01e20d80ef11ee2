/*
 * Binds four views from the layout into the fields of a UrlNewsActivity and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one searches a given
 * root. unbind nulls both the fields and its own target, so a second call throws
 * IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class UrlNewsActivity_ViewBinding implements Unbinder {
  private UrlNewsActivity target;

  @UiThread
  public UrlNewsActivity_ViewBinding(UrlNewsActivity target) {
    // Delegates to the two-argument form, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlNewsActivity_ViewBinding(UrlNewsActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when a required view is missing or of
    // the wrong type.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvAbTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvAbTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails the null check instead of clearing
    // the fields twice.
    this.target = null;

    target.mActionBar = null;
    target.mLoading = null;
    target.mWebView = null;
    target.mTvAbTitle = null;
  }
}
