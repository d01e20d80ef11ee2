/*
 * Binds the dispatch list fragment's RecyclerView, EMPtrFrameLayout and LoadingImageView fields
 * from its view by id, and clears them on unbind. Code in the fragment must not touch these fields
 * once unbind has run.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

/**
 * Binder for VpSuperiorUnitDispatchListFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VpSuperiorUnitDispatchListFragment_ViewBinding implements Unbinder {
  private VpSuperiorUnitDispatchListFragment target;

  @UiThread
  public VpSuperiorUnitDispatchListFragment_ViewBinding(final VpSuperiorUnitDispatchListFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field when rv_list is absent or is not a
    // RecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VpSuperiorUnitDispatchListFragment target = this.target;
    // The target is nulled by the first unbind, so a later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPtrFrameLayout = null;
    target.mIvLoading = null;
  }
}
