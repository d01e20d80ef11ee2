/*
 * Connects PaperFragment's annotated fields and click method to views in the given root. The
 * constructor looks up the WebView and the loading view by id and routes clicks on the share
 * button to sharePaper. unbind clears these links again. The findRequired lookups throw if a view
 * is missing or has the wrong type.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class PaperFragment_ViewBinding implements Unbinder {
  private PaperFragment target;

  /**
   * Kept so unbind can remove the share button's click listener.
   */
  private View view2131165555;

  @UiThread
  public PaperFragment_ViewBinding(final PaperFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_paper, "method 'sharePaper'");
    view2131165555 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePaper(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw IllegalStateException.
    this.target = null;

    target.webView = null;
    target.mLoading = null;

    view2131165555.setOnClickListener(null);
    view2131165555 = null;
  }
}
