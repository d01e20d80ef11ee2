/*
 * Binds SearchCloudUpFragment's loading image and result ListView from its root view, and clears
 * both in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for SearchCloudUpFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class SearchCloudUpFragment_ViewBinding implements Unbinder {
  private SearchCloudUpFragment target;

  @UiThread
  public SearchCloudUpFragment_ViewBinding(final SearchCloudUpFragment target, View source) {
    this.target = target;

    // iv_loading and lv_result must both be under source with these types; otherwise ButterKnife
    // throws IllegalStateException naming the field.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'mLvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCloudUpFragment target = this.target;
    // Unbind works once; after target is nulled, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields go back to null, so the fragment keeps no reference to these views.
    target.mLoading = null;
    target.mLvList = null;
  }
}
