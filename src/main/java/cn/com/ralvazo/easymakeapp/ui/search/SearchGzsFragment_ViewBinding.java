/*
 * Binds SearchGzsFragment's result RecyclerView and loading image from its root view and nulls
 * them in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for SearchGzsFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class SearchGzsFragment_ViewBinding implements Unbinder {
  private SearchGzsFragment target;

  @UiThread
  public SearchGzsFragment_ViewBinding(final SearchGzsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mRvList if rv_result is missing or is not a
    // RecyclerView; the same holds for loading and mLoading below.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvList'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGzsFragment target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to both views.
    target.mRvList = null;
    target.mLoading = null;
  }
}
