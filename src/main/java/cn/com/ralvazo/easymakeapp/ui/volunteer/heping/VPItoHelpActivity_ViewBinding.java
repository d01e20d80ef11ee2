/*
 * Binds the LinearLayout with id line_btn_group to VPItoHelpActivity.mLineBtnGroup, and unbind
 * clears that field again.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for VPItoHelpActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VPItoHelpActivity_ViewBinding implements Unbinder {
  private VPItoHelpActivity target;

  @UiThread
  public VPItoHelpActivity_ViewBinding(final VPItoHelpActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the layout or the view is not a
    // LinearLayout.
    target.mLineBtnGroup = Utils.findRequiredViewAsType(source, R.id.line_btn_group, "field 'mLineBtnGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPItoHelpActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineBtnGroup = null;
  }
}
