/*
 * Binds the count text and its RelativeLayout container of a present-count row by id, and clears
 * both on unbind.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for PresentDialog.PresentNumHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class PresentDialog$PresentNumHolder_ViewBinding implements Unbinder {
  private PresentDialog.PresentNumHolder target;

  @UiThread
  public PresentDialog$PresentNumHolder_ViewBinding(final PresentDialog.PresentNumHolder target, View source) {
    this.target = target;

    target.mTvPresentNum = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'mTvPresentNum'", TextView.class);
    target.mRelaPresentNumItem = Utils.findRequiredViewAsType(source, R.id.rela_present_num_item, "field 'mRelaPresentNumItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentDialog.PresentNumHolder target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPresentNum = null;
    target.mRelaPresentNumItem = null;
  }
}
