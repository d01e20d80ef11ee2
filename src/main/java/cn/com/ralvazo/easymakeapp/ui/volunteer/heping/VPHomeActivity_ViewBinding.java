/*
 * Binds the LinearLayout with id line_volunteer_item to VPHomeActivity.mLineVolunteerItem, and
 * unbind clears that field again.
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
 * Binder for VPHomeActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VPHomeActivity_ViewBinding implements Unbinder {
  private VPHomeActivity target;

  @UiThread
  public VPHomeActivity_ViewBinding(final VPHomeActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the layout or the view is not a
    // LinearLayout.
    target.mLineVolunteerItem = Utils.findRequiredViewAsType(source, R.id.line_volunteer_item, "field 'mLineVolunteerItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPHomeActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineVolunteerItem = null;
  }
}
