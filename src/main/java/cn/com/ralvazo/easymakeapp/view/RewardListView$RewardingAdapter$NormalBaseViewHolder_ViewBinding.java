/*
 * Sets the root RelativeLayout and the RoundRectImageView head picture of a reward list row from
 * its item view, and clears both on unbind.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * Binder for RewardListView.RewardingAdapter.NormalBaseViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class RewardListView$RewardingAdapter$NormalBaseViewHolder_ViewBinding implements Unbinder {
  private RewardListView.RewardingAdapter.NormalBaseViewHolder target;

  @UiThread
  public RewardListView$RewardingAdapter$NormalBaseViewHolder_ViewBinding(final RewardListView.RewardingAdapter.NormalBaseViewHolder target, View source) {
    this.target = target;

    // The field mRelaItemRootView is filled from rela_rewarding_people_head, so the field name and
    // the id differ.
    target.mRelaItemRootView = Utils.findRequiredViewAsType(source, R.id.rela_rewarding_people_head, "field 'mRelaItemRootView'", RelativeLayout.class);
    target.mRrivRewardHeadImg = Utils.findRequiredViewAsType(source, R.id.rriv_reward_head_img, "field 'mRrivRewardHeadImg'", RoundRectImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListView.RewardingAdapter.NormalBaseViewHolder target = this.target;
    // unbind is one-shot: the target is taken and nulled first, and a later call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaItemRootView = null;
    target.mRrivRewardHeadImg = null;
  }
}
