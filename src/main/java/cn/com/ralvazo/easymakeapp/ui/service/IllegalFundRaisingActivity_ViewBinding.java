/*
 * Connects IllegalFundRaisingActivity's view fields and handler methods to its layout. The
 * constructor looks up each required view by id under the given root and casts it when a typed
 * field needs it. It then assigns the view to the activity and attaches listeners that forward
 * clicks and touches to the activity's methods. Each view that gets a listener is also kept here,
 * so unbind can detach it later. unbind clears the activity's view fields and those listeners, and
 * it may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.service;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class IllegalFundRaisingActivity_ViewBinding implements Unbinder {
  private IllegalFundRaisingActivity target;

  private View viewLocation;
  private View viewReportDetail;
  private View viewBack;
  private View viewSpecificRewardNotes;
  private View viewValcodeRefresh;
  private View viewSubmit;

  @UiThread
  public IllegalFundRaisingActivity_ViewBinding(IllegalFundRaisingActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public IllegalFundRaisingActivity_ViewBinding(final IllegalFundRaisingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvIllegalFundRaisingImg = Utils.findRequiredViewAsType(source, R.id.iv_illegal_fund_raising_img, "field 'mIvIllegalFundRaisingImg'", ImageView.class);
    target.mTvIllegalFundRaisingNotice = Utils.findRequiredViewAsType(source, R.id.tv_illegal_fund_raising_notice, "field 'mTvIllegalFundRaisingNotice'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'mEtContactInformation'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtBeReportName = Utils.findRequiredViewAsType(source, R.id.et_be_report_name, "field 'mEtBeReportName'", EditText.class);
    // The location label is both a field and a click source, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'showLocationDialog'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    viewLocation = view;
    // Debouncing listeners filter out rapid repeated clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationDialog(p0);
      }
    });
    target.mEtLocationDetail = Utils.findRequiredViewAsType(source, R.id.et_location_detail, "field 'mEtLocationDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_report_detail, "field 'mEtReportDetail' and method 'onReportDetailTouch'");
    target.mEtReportDetail = Utils.castView(view, R.id.et_report_detail, "field 'mEtReportDetail'", EditText.class);
    viewReportDetail = view;
    // The touch result comes straight from onReportDetailTouch, so when it returns false the event
    // is left to the EditText.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onReportDetailTouch(p0, p1);
      }
    });
    target.mEtValcode = Utils.findRequiredViewAsType(source, R.id.et_valcode, "field 'mEtValcode'", EditText.class);
    target.mIvValcode = Utils.findRequiredViewAsType(source, R.id.iv_valcode, "field 'mIvValcode'", ImageView.class);
    // The mask is only shown or hidden, so it stays a plain View with no cast.
    target.mLocationDetailMask = Utils.findRequiredView(source, R.id.v_location_detail_mask, "field 'mLocationDetailMask'");
    // Views bound only to methods have no field, so the saved reference is the only way unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specific_reward_notes, "method 'specificRewoarNotes'");
    viewSpecificRewardNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specificRewoarNotes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_valcode_refresh, "method 'refreshValcode'");
    viewValcodeRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshValcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IllegalFundRaisingActivity target = this.target;
    // A second unbind fails at once, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later access sees
    // null.
    target.mIvIllegalFundRaisingImg = null;
    target.mTvIllegalFundRaisingNotice = null;
    target.mEtName = null;
    target.mEtContactInformation = null;
    target.mEtIdCard = null;
    target.mEtBeReportName = null;
    target.mTvLocation = null;
    target.mEtLocationDetail = null;
    target.mEtReportDetail = null;
    target.mEtValcode = null;
    target.mIvValcode = null;
    target.mLocationDetailMask = null;

    // Removing the listeners stops the kept views from calling back into the activity after
    // unbinding.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewReportDetail.setOnTouchListener(null);
    viewReportDetail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSpecificRewardNotes.setOnClickListener(null);
    viewSpecificRewardNotes = null;
    viewValcodeRefresh.setOnClickListener(null);
    viewValcodeRefresh = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
