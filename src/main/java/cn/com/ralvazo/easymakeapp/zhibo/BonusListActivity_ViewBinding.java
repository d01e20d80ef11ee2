/*
 * Wires BonusListActivity's annotated fields and its click handler to the views in its layout. The
 * one-argument constructor looks the views up under the activity's decor view. The back icon and
 * the anchor-list button both forward clicks to target.click(View) through debouncing listeners.
 * unbind reverses all of this and may be called only once.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class BonusListActivity_ViewBinding implements Unbinder {
  private BonusListActivity target;

  private View ivBackClickView;
  private View tvAnchorListClickView;

  @UiThread
  public BonusListActivity_ViewBinding(BonusListActivity target) {
    // Searches the whole window content, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusListActivity_ViewBinding(final BonusListActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, so the layout must contain every
    // bound id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which helps avoid
    // double navigation from the back icon or the list button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchor_list, "field 'mTvAnchorList' and method 'click'");
    target.mTvAnchorList = Utils.castView(view, R.id.tv_anchor_list, "field 'mTvAnchorList'", TextView.class);
    tvAnchorListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mRvBonusList = Utils.findRequiredViewAsType(source, R.id.rv_bonus_list, "field 'mRvBonusList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusListActivity target = this.target;
    // A second unbind fails rather than running silently, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAnchorList = null;
    target.mRvBonusList = null;
    target.mIvLoading = null;

    // The listeners are removed so that the views no longer reference the activity through the
    // click callbacks.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvAnchorListClickView.setOnClickListener(null);
    tvAnchorListClickView = null;
  }
}
