/*
 * Gives HudongNewsActivity its indicator, HuDongVideoView player, view pager, loading image and
 * content container from the source view, and clears all five in unbind. One unbind per binder is
 * allowed, and after it the activity is no longer referenced here.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

/**
 * Binder for HudongNewsActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class HudongNewsActivity_ViewBinding implements Unbinder {
  private HudongNewsActivity target;

  @UiThread
  public HudongNewsActivity_ViewBinding(final HudongNewsActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ColorIndicator.class);
    // Typed as HuDongVideoView, so the videoView id in this layout must hold that class; a missing
    // or mismatched view fails with an exception naming the field.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", HuDongVideoView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    // The content container is taken as a plain View.
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mVideoView = null;
    target.mViewPager = null;
    target.mLoading = null;
    target.mContentView = null;
  }
}
