/*
 * Sets MinShengFragment's RadioGroup field from its root view and nulls it in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for MinShengFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MinShengFragment_ViewBinding implements Unbinder {
  private MinShengFragment target;

  @UiThread
  public MinShengFragment_ViewBinding(final MinShengFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mRgMinsheng if rg_minsheng is not under source or is not
    // a RadioGroup.
    target.mRgMinsheng = Utils.findRequiredViewAsType(source, R.id.rg_minsheng, "field 'mRgMinsheng'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgMinsheng = null;
  }
}
