/*
 * Connects RegistVolunteerActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that connection. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the activity. Views with handlers also get a debouncing
 * click listener and are kept here, so unbind can detach them. unbind clears the activity's fields
 * and listeners and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class RegistVolunteerActivity_ViewBinding implements Unbinder {
  private RegistVolunteerActivity target;

  private View lineLocationView;

  private View tvLocationView;

  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public RegistVolunteerActivity_ViewBinding(RegistVolunteerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistVolunteerActivity_ViewBinding(final RegistVolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVolunteerPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_phone_num, "field 'mTvVolunteerPhoneNum'", TextView.class);
    target.mTvRegistVolunteerHint = Utils.findRequiredViewAsType(source, R.id.tv_regist_volunteer_hint, "field 'mTvRegistVolunteerHint'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    // The location row and its text both route to chooseAddress, so a tap on either opens the same
    // picker.
    view = Utils.findRequiredView(source, R.id.line_location, "field 'mLineLocation' and method 'chooseAddress'");
    target.mLineLocation = Utils.castView(view, R.id.line_location, "field 'mLineLocation'", LinearLayout.class);
    lineLocationView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'chooseAddress'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    target.mTvVolunteerNotice = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_notice, "field 'mTvVolunteerNotice'", TextView.class);
    // The back button has no field, only a handler, so only the view reference is kept.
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
    RegistVolunteerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvVolunteerPhoneNum = null;
    target.mTvRegistVolunteerHint = null;
    target.mEtName = null;
    target.mEtIdCard = null;
    target.mLineLocation = null;
    target.mTvLocation = null;
    target.mTvVolunteerNotice = null;

    // Removing the listeners stops these views from holding the activity through their handlers.
    lineLocationView.setOnClickListener(null);
    lineLocationView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
