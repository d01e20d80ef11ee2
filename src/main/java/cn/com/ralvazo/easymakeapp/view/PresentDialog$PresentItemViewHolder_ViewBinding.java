/*
 * Looks up the four views of a present item by id on construction and sets them into the holder's
 * fields. unbind takes them back out once.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for PresentDialog.PresentItemViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class PresentDialog$PresentItemViewHolder_ViewBinding implements Unbinder {
  private PresentDialog.PresentItemViewHolder target;

  @UiThread
  public PresentDialog$PresentItemViewHolder_ViewBinding(final PresentDialog.PresentItemViewHolder target, View source) {
    this.target = target;

    target.mLineGiftRoot = Utils.findRequiredViewAsType(source, R.id.line_gift_root, "field 'mLineGiftRoot'", LinearLayout.class);
    target.mIvPresent = Utils.findRequiredViewAsType(source, R.id.iv_present, "field 'mIvPresent'", ImageView.class);
    target.mTvPresentName = Utils.findRequiredViewAsType(source, R.id.tv_present_name, "field 'mTvPresentName'", TextView.class);
    target.mTvPresentScore = Utils.findRequiredViewAsType(source, R.id.tv_present_score, "field 'mTvPresentScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentDialog.PresentItemViewHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind is caught by the null check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineGiftRoot = null;
    target.mIvPresent = null;
    target.mTvPresentName = null;
    target.mTvPresentScore = null;
  }
}
