/*
 * Connects the volunteer home screen's views to its activity. The constructor stores five views in
 * the activity's fields. It also attaches debounced click listeners to seven buttons, each
 * forwarding the click to a matching handler on the activity, and keeps each button so the
 * listener can be removed later. unbind reverses all of this and may run only once per binding.
 * The views must already be in the hierarchy under source when the constructor runs.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VolunteerHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null to detect a second call.
   */
  private VolunteerHomeActivity target;

  /**
   * This and the other View fields below hold the clickable views so unbind can detach their
   * listeners without searching the hierarchy again.
   */
  private View view2131165424;

  private View view2131165715;

  private View view2131165278;

  private View view2131165264;

  private View view2131165265;

  private View view2131165280;

  private View view2131165279;

  @UiThread
  public VolunteerHomeActivity_ViewBinding(VolunteerHomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerHomeActivity_ViewBinding(final VolunteerHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.mLineHome = Utils.findRequiredViewAsType(source, R.id.line_home, "field 'mLineHome'", LinearLayout.class);
    target.mTvVolunteerServiceTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_service_total_time, "field 'mTvVolunteerServiceTotalTime'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // Click targets are only looked up, not stored on the activity; the string names the handler
    // that needs the view.
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'back'");
    view2131165424 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_header_scan, "method 'scan'");
    view2131165715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_sign_list, "method 'userSignList'");
    view2131165278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userSignList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_volunteer_certificate, "method 'myVolunteerCertificate'");
    view2131165264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myVolunteerCertificate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_volunteer_service_record, "method 'myVolunteerServiceRecord'");
    view2131165265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myVolunteerServiceRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volunteer_team, "method 'volunteerTeam'");
    view2131165280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volunteerTeam(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volunteer_active, "method 'volunteerActive'");
    view2131165279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.volunteerActive(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VolunteerHomeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so the binding no longer holds the activity.
    this.target = null;

    target.mLineHome = null;
    target.mTvVolunteerServiceTotalTime = null;
    target.mIvLoading = null;
    target.mPtrFrameLayout = null;
    target.mRvList = null;

    // Removing the listener matters because the anonymous listener captures the activity; leaving
    // it attached would keep the activity reachable from the view.
    view2131165424.setOnClickListener(null);
    view2131165424 = null;
    view2131165715.setOnClickListener(null);
    view2131165715 = null;
    view2131165278.setOnClickListener(null);
    view2131165278 = null;
    view2131165264.setOnClickListener(null);
    view2131165264 = null;
    view2131165265.setOnClickListener(null);
    view2131165265 = null;
    view2131165280.setOnClickListener(null);
    view2131165280 = null;
    view2131165279.setOnClickListener(null);
    view2131165279 = null;
  }
}
