/*
 * Finds the fragment's RecyclerView, LoadingImageView and PtrFrameLayout under a root view and
 * stores them in its fields. Unbind nulls the same three fields, so the fragment stops pointing at
 * views it no longer shows. Unbind may run only once per binder.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Binder for SugestNewsFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class SugestNewsFragment_ViewBinding implements Unbinder {
  private SugestNewsFragment target;

  @UiThread
  public SugestNewsFragment_ViewBinding(final SugestNewsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if source has no view with the id or the view is not of the class
    // given. The quoted field name appears in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SugestNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLoadingView = null;
    target.ptrFrameLayout = null;
  }
}
