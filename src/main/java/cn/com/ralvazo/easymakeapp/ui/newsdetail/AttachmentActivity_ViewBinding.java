/*
 * Connects AttachmentActivity's annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, so the content layout must
 * already be set. unbind nulls every field and may run only once, because a second call finds
 * target null and throws.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class AttachmentActivity_ViewBinding implements Unbinder {
  private AttachmentActivity target;

  @UiThread
  public AttachmentActivity_ViewBinding(AttachmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentActivity_ViewBinding(AttachmentActivity target, View source) {
    this.target = target;

    // Each lookup resolves the id under source and casts the view to the given class. It throws if
    // the view is absent, and the quoted text names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.notShowView = Utils.findRequiredView(source, R.id.ll_not_show, "field 'notShowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mWebView = null;
    target.mIvImage = null;
    target.mLoading = null;
    target.notShowView = null;
  }
}
