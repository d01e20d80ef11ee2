/*
 * Binds ImgShowAndCheckActivity's fields to views in its layout and sends back, checkbox and
 * finish taps to its single onClick through debouncing listeners. Each required view must exist
 * with the declared type. The three clickable views are kept so unbind can detach their listeners
 * and drop every reference; a second unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ImgShowAndCheckActivity_ViewBinding implements Unbinder {
  private ImgShowAndCheckActivity target;

  private View ivBackView;

  private View cbImgCheckView;

  private View tvFinishView;

  @UiThread
  public ImgShowAndCheckActivity_ViewBinding(ImgShowAndCheckActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgShowAndCheckActivity_ViewBinding(final ImgShowAndCheckActivity target, View source) {
    this.target = target;

    View view;
    // Back, checkbox and finish are each bound to a field and a click handler, so each view is
    // looked up once, cast for the field, and stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_img_check, "field 'mCbImgCheck' and method 'onClick'");
    target.mCbImgCheck = Utils.castView(view, R.id.cb_img_check, "field 'mCbImgCheck'", CheckBox.class);
    cbImgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mVpImg'", ViewPager.class);
    target.mTvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_checked_num, "field 'mTvCheckedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgShowAndCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mCbImgCheck = null;
    target.mVpImg = null;
    target.mTvCheckedNum = null;
    target.mTvFinish = null;

    // Listeners are cleared through the stored views because the target's fields were just set to
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cbImgCheckView.setOnClickListener(null);
    cbImgCheckView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
