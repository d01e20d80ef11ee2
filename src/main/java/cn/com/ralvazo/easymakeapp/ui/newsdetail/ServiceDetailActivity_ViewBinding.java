/*
 * Implements the ButterKnife Unbinder for ServiceDetailActivity: it looks up the activity's four
 * view fields under a root view and attaches the close and back click handlers. Required lookups
 * fail with an exception when a view is missing or has the wrong type. unbind clears those fields
 * and listeners and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  /**
   * Keeps the close view so that unbind can detach its click listener.
   */
  private View view2131165425;

  /**
   * Keeps the back view, which has a click handler but no field in the activity.
   */
  private View view2131165424;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // With no root given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loading'", LoadingImageView.class);
    // The close view is both the mClose field and the target of clickClose, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_ab_close, "field 'mClose' and method 'clickClose'");
    target.mClose = view;
    view2131165425 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // reaches clickClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'clickBack'");
    view2131165424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loading = null;
    target.mClose = null;
    target.mTvTitle = null;

    view2131165425.setOnClickListener(null);
    view2131165425 = null;
    view2131165424.setOnClickListener(null);
    view2131165424 = null;
  }
}
