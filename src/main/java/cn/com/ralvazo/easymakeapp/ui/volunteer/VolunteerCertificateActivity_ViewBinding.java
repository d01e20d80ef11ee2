/*
 * Looks up eleven views of a VolunteerCertificateActivity in the given source view: one
 * LoadingImageView, one LinearLayout, six TextViews, two ImageViews and one StarLevelView. It
 * nulls all eleven fields on unbind. Binding happens once, in the constructor. Unbind clears
 * target before the fields, so it can succeed only once.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.StarLevelView;

/**
 * Binder for VolunteerCertificateActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VolunteerCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it is the only record of whether the
   * bindings are still live.
   */
  private VolunteerCertificateActivity target;

  @UiThread
  public VolunteerCertificateActivity_ViewBinding(final VolunteerCertificateActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field text, if its id is not in source or the view has
    // another class. One missing view therefore stops the whole binding.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    target.mLineVolunteerCertificate = Utils.findRequiredViewAsType(source, R.id.line_volunteer_certificate, "field 'mLineVolunteerCertificate'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvVolunteerNumber = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_number, "field 'mTvVolunteerNumber'", TextView.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mIvHeadImg'", ImageView.class);
    target.mSlvStar = Utils.findRequiredViewAsType(source, R.id.svl_star, "field 'mSlvStar'", StarLevelView.class);
    target.mTvVolunteerServiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_service_level, "field 'mTvVolunteerServiceLevel'", TextView.class);
    target.mTvVolunteerServiceBelongTo = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_service_belong_to, "field 'mTvVolunteerServiceBelongTo'", TextView.class);
    target.mTvCumulativeServiceMarket = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_service_market, "field 'mTvCumulativeServiceMarket'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be nulled after target itself is
    // cleared.
    VolunteerCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind is caught by the check above and
    // does not touch the activity again.
    this.target = null;

    target.mIvLoading = null;
    target.mLineVolunteerCertificate = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvVolunteerNumber = null;
    target.mIvHeadImg = null;
    target.mSlvStar = null;
    target.mTvVolunteerServiceLevel = null;
    target.mTvVolunteerServiceBelongTo = null;
    target.mTvCumulativeServiceMarket = null;
    target.mIvQrCode = null;
  }
}
