/*
 * Binds UserSignActivity's edit field and its back and submit handlers to views in its layout. The
 * constructor finds each required view by id, stores the field on the activity, and attaches
 * debouncing click listeners that call back and submit. It also keeps both clickable views so
 * unbind can remove their listeners, clear the field and drop the activity reference.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class UserSignActivity_ViewBinding implements Unbinder {
  private UserSignActivity target;

  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public UserSignActivity_ViewBinding(UserSignActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignActivity_ViewBinding(final UserSignActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserSign = Utils.findRequiredViewAsType(source, R.id.et_user_sign, "field 'mEtUserSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtUserSign = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
