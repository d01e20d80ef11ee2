/*
 * Binds the single RecyclerView of a present page holder and releases it on unbind.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for PresentDialog.PresentPagerHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class PresentDialog$PresentPagerHolder_ViewBinding implements Unbinder {
  private PresentDialog.PresentPagerHolder target;

  @UiThread
  public PresentDialog$PresentPagerHolder_ViewBinding(final PresentDialog.PresentPagerHolder target, View source) {
    this.target = target;

    target.mRvPresent = Utils.findRequiredViewAsType(source, R.id.rv_present, "field 'mRvPresent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentDialog.PresentPagerHolder target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPresent = null;
  }
}
