/*
 * Connects AuthActivity's annotated fields and handler methods to its layout views, and undoes
 * that in unbind. The constructor looks up each view by id, assigns the fields, and attaches
 * listeners that forward to onCheckedChanged, submit and back. The views that carry listeners are
 * also kept here so unbind can detach them. unbind nulls the target's fields and the listeners,
 * and throws if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View cbSecretView;

  private View btnAuthView;

  private View ivBackView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field or method for the exception raised when the view is
    // missing or has the wrong type.
    target.mTvAuthHintName = Utils.findRequiredViewAsType(source, R.id.tv_auth_hint_name, "field 'mTvAuthHintName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_secret, "field 'mCbSecret' and method 'onCheckedChanged'");
    target.mCbSecret = Utils.castView(view, R.id.cb_secret, "field 'mCbSecret'", CheckBox.class);
    cbSecretView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.mTvSecret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'mTvSecret'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'mBtnAuth' and method 'submit'");
    target.mBtnAuth = Utils.castView(view, R.id.btn_auth, "field 'mBtnAuth'", Button.class);
    btnAuthView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // iv_back has no field; only its view is kept, in ivBackView, so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAuthHintName = null;
    target.mCbSecret = null;
    target.mTvSecret = null;
    target.mBtnAuth = null;

    ((CompoundButton) cbSecretView).setOnCheckedChangeListener(null);
    cbSecretView = null;
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
