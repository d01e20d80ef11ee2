/*
 * Stores MineFragment's RecyclerView, found under the given root view, in mRvMineSettingItems and
 * clears it on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for MineFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RecyclerView. The quoted name
    // goes into the message.
    target.mRvMineSettingItems = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMineSettingItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so repeat unbinds throw.
    this.target = null;

    target.mRvMineSettingItems = null;
  }
}
