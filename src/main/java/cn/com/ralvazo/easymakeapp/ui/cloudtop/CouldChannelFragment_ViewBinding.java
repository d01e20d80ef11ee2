/*
 * Connects CouldChannelFragment's annotated fields and click methods to views in its inflated
 * layout, and disconnects them again. The constructor looks up each required view in source,
 * assigns it to the fragment, and installs listeners on the back, bottom and menu views that
 * forward to clickBack, clickBottom and clickMenu. unbind sets those fields back to null and
 * removes the listeners.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

public class CouldChannelFragment_ViewBinding implements Unbinder {
  private CouldChannelFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View backView;
  private View  bottomView;
  private View  menuView;

  @UiThread
  public CouldChannelFragment_ViewBinding(final CouldChannelFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvTitle'", TextView.class);
    View view;
    // One lookup serves both the mBack field and its click handler; the description string names
    // them in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "field 'mBack' and method 'clickBack'");
    target.mBack = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ColorIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_button, "field 'mIvBottomButton' and method 'clickBottom'");
    // castView checks that the view already found is an ImageView, so the same view gets both the
    // field and the listener.
    target.mIvBottomButton = Utils.castView(view, R.id.iv_bottom_button, "field 'mIvBottomButton'", ImageView.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBottom(p0);
      }
    });
    // The menu view gets only a click handler; no field of the fragment holds it.
    view = Utils.findRequiredView(source, R.id.iv_ab_menu, "method 'clickMenu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouldChannelFragment target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBack = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mLoading = null;
    target.mIvBottomButton = null;

    backView.setOnClickListener(null);
    backView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
