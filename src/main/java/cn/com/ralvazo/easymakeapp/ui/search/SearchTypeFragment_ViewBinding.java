/*
 * Looks up a SearchTypeFragment's color indicator, loading image and view pager in its inflated
 * view, and nulls the same three fields on unbind. The target field is the only state: the
 * constructor sets it and the first unbind clears it, so a second unbind throws.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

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
 * Binder for SearchTypeFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class SearchTypeFragment_ViewBinding implements Unbinder {
  private SearchTypeFragment target;

  @UiThread
  public SearchTypeFragment_ViewBinding(final SearchTypeFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field text if its id is missing from source or the view
    // has another type, so the layout must hold all three views.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ColorIndicator.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mLoading = null;
    target.mViewPager = null;
  }
}
