/*
 * Connects PushHistoryActivity's loading image, pull-to-refresh frame and list to views found in
 * the given root, and detaches them on unbind. The binder holds the activity only between the
 * constructor and the single allowed unbind call.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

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
 * Binder for PushHistoryActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class PushHistoryActivity_ViewBinding implements Unbinder {
  private PushHistoryActivity target;

  @UiThread
  public PushHistoryActivity_ViewBinding(final PushHistoryActivity target, View source) {
    this.target = target;

    // All three ids are required; a missing one stops binding with an exception that names the
    // field.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind throw instead of running again.
    this.target = null;

    target.mLoading = null;
    target.ptrFrameLayout = null;
    target.mRv = null;
  }
}
