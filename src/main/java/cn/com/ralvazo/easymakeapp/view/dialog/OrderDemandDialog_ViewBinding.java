/*
 * Fills OrderDemandDialog's annotated view fields and connects its click methods to views in the
 * dialog's layout, and unbind reverses both. The one-argument constructor searches the dialog
 * window's decor view, so it only finds views once the content view has been set, as onCreate does
 * before ButterKnife.bind. Each clickable view is kept in a field so that unbind can remove its
 * listener. unbind clears the target, every bound field and every listener, and throws if it is
 * called a second time.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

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

public class OrderDemandDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderDemandDialog target;

  /**
   * These four fields keep the views that got click listeners (sure, personal row, team row,
   * cancel) so unbind can detach them.
   */
  private View view2131166121;

  private View view2131165626;

  private View view2131165636;

  private View view2131165940;

  @UiThread
  public OrderDemandDialog_ViewBinding(OrderDemandDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDemandDialog_ViewBinding(final OrderDemandDialog target, View source) {
    this.target = target;

    View view;
    // The find calls throw when a view is missing or has the wrong type, and the quoted
    // description is used in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_sure is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'orderDemand'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    view2131166121 = view;
    // Each click goes through ButterKnife's debouncing listener, and doClick passes it on to the
    // dialog's annotated method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderDemand(v);
      }
    });
    target.mEtLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'mEtLinkman'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLineVolunteerType = Utils.findRequiredViewAsType(source, R.id.line_volunteer_type, "field 'mLineVolunteerType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.line_personal, "field 'mLinePersonal' and method 'chooseVolunteerType'");
    target.mLinePersonal = Utils.castView(view, R.id.line_personal, "field 'mLinePersonal'", LinearLayout.class);
    view2131165626 = view;
    // Both rows call chooseVolunteerType, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseVolunteerType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_team, "field 'mLineTeam' and method 'chooseVolunteerType'");
    target.mLineTeam = Utils.castView(view, R.id.line_team, "field 'mLineTeam'", LinearLayout.class);
    view2131165636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseVolunteerType(v);
      }
    });
    // Cancel has only a click method and no field, so it is kept here just so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    view2131165940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDemandDialog target = this.target;
    // A second unbind fails here before anything else is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSure = null;
    target.mEtLinkman = null;
    target.mEtPhone = null;
    target.mLineVolunteerType = null;
    target.mLinePersonal = null;
    target.mLineTeam = null;

    // Removing the listeners means the views no longer hold a reference to the dialog through
    // their click handlers.
    view2131166121.setOnClickListener(null);
    view2131166121 = null;
    view2131165626.setOnClickListener(null);
    view2131165626 = null;
    view2131165636.setOnClickListener(null);
    view2131165636 = null;
    view2131165940.setOnClickListener(null);
    view2131165940 = null;
  }
}
