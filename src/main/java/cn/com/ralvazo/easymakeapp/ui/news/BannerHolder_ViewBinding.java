/*
 * Attaches a banner holder's pager, title, bottom bar and dot indicator to views found in the item
 * view it is given, and clears them on unbind. A holder must be unbound at most once, since the
 * second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.viewpager.DotIndicator;
import cn.com.ralvazo.widget.viewpager.CustomChildViewPager;

/**
 * Binder for BannerHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class BannerHolder_ViewBinding implements Unbinder {
  private BannerHolder target;

  @UiThread
  public BannerHolder_ViewBinding(final BannerHolder target, View source) {
    this.target = target;

    // Each id must exist in the banner layout; a missing view throws with the quoted field name.
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", CustomChildViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvTitle'", TextView.class);
    // The bottom bar is looked up untyped, as a plain View.
    target.mBottomView = Utils.findRequiredView(source, R.id.rl_banner_bottom, "field 'mBottomView'");
    target.mDotIndicator = Utils.findRequiredViewAsType(source, R.id.dotIndicator, "field 'mDotIndicator'", DotIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpBanner = null;
    target.mTvTitle = null;
    target.mBottomView = null;
    target.mDotIndicator = null;
  }
}
