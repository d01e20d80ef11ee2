/*
 * Gives MineCollectActivity its indicator, lockable pager, edit label, loading image and the empty
 * and content containers, taking each from the source view. Unbind later sets all six fields and
 * its own target back to null, and only one unbind is allowed per binder.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.CanLockViewPager;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

/**
 * Binder for MineCollectActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  @UiThread
  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    // Typed lookups cast to the named class; a missing id or wrong view type ends binding with an
    // exception that quotes the field.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ColorIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CanLockViewPager.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_root_loading, "field 'mLoading'", LoadingImageView.class);
    // The empty and content containers are kept as plain View, so any layout type under those ids
    // fits.
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.contentView = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.viewPager = null;
    target.mTvEdit = null;
    target.mLoading = null;
    target.mEmptyView = null;
    target.contentView = null;
  }
}
