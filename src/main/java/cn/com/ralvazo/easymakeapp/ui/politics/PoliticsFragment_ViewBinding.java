/*
 * Sets PoliticsFragment's title TextView from its root view and clears it in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for PoliticsFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class PoliticsFragment_ViewBinding implements Unbinder {
  private PoliticsFragment target;

  @UiThread
  public PoliticsFragment_ViewBinding(final PoliticsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mTvTitle when tv_title is missing from source or is not
    // a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliticsFragment target = this.target;
    // Unbinding twice throws here; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the fragment without its title view reference.
    target.mTvTitle = null;
  }
}
