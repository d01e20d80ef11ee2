/*
 * Binds the title-row holder of EditChannelActivity to its layout. The edit button fills mBtnEdit
 * and also calls edit, the tip view fills mTip, and the close icon calls close. unbind clears the
 * fields and both listeners and rejects a second call.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class EditChannelActivity$MyHolder_ViewBinding implements Unbinder {
  private EditChannelActivity.MyHolder target;

  private View view7f070046;

  private View view7f07010d;

  @UiThread
  public EditChannelActivity$MyHolder_ViewBinding(final EditChannelActivity.MyHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view is cast to Button
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_channel_edit, "field 'mBtnEdit' and method 'edit'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_channel_edit, "field 'mBtnEdit'", Button.class);
    view7f070046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    target.mTip = Utils.findRequiredView(source, R.id.tv_edit_tip, "field 'mTip'");
    // The close icon has no field; it is held only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view7f07010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditChannelActivity.MyHolder target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnEdit = null;
    target.mTip = null;

    view7f070046.setOnClickListener(null);
    view7f070046 = null;
    view7f07010d.setOnClickListener(null);
    view7f07010d = null;
  }
}
