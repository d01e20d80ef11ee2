/*
 * Connects HomeFragment's layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it to the field's type, assigns it, and attaches debounced click
 * listeners that call openSearch, openMine and editChannel. The clicked views are kept so unbind
 * can detach their listeners and null the fields; unbind works once, and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View tvSearchClickView;
  private View ivAvatarClickView;
  private View btnChannelClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'openSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'openMine'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    ivAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMine(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ColorIndicator.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    // The channel button has no field; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.btn_channel, "method 'editChannel'");
    btnChannelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editChannel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvSearch = null;
    target.mIvAvatar = null;
    target.mIndicator = null;
    target.mLoading = null;

    // Removing the listeners drops their references to the fragment.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
    btnChannelClickView.setOnClickListener(null);
    btnChannelClickView = null;
  }
}
