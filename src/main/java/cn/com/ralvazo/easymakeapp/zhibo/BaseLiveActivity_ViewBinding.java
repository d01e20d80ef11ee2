/*
 * Binds thirteen views of BaseLiveActivity's layout to its fields when constructed with the
 * activity and a root view, and sets them back to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the field name in its message if the id is
 * missing or the view has another type. The layout given must therefore contain every id listed.
 * unbind may run once; a second call throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.GiftFrameLayout;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.RewardListView;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Binder for BaseLiveActivity's views, shared by the landscape and portrait live bindings; the
 * click handlers are bound by those.
 */
public class BaseLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that shows whether unbind has
   * already run.
   */
  private BaseLiveActivity target;

  @UiThread
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target, View source) {
    this.target = target;

    // The view under R.id.videoView must be a LandLiveVideoView, whichever orientation's layout is
    // inflated.
    target.mLvvVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mLvvVideoView'", LandLiveVideoView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mLineWelcome = Utils.findRequiredViewAsType(source, R.id.line_welcome, "field 'mLineWelcome'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRelaChat = Utils.findRequiredViewAsType(source, R.id.rela_chat, "field 'mRelaChat'", RelativeLayout.class);
    target.mRelaContent = Utils.findRequiredViewAsType(source, R.id.rela_content, "field 'mRelaContent'", RelativeLayout.class);
    target.mRlvRewardList = Utils.findRequiredViewAsType(source, R.id.rlv_reward_list, "field 'mRlvRewardList'", RewardListView.class);
    // Bound from iv_red_bag as an ImageView, whatever the field's prefix suggests.
    target.mTvRedBag = Utils.findRequiredViewAsType(source, R.id.iv_red_bag, "field 'mTvRedBag'", ImageView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mTvLoudSpeakerName = Utils.findRequiredViewAsType(source, R.id.tv_loudspeaker_name, "field 'mTvLoudSpeakerName'", TextView.class);
    target.mIvBarGift = Utils.findRequiredViewAsType(source, R.id.iv_bar_gift, "field 'mIvBarGift'", ImageView.class);
    target.mGflAnim = Utils.findRequiredViewAsType(source, R.id.gfl_gift, "field 'mGflAnim'", GiftFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws at the check above.
    this.target = null;

    // From here on each of these fields reads null, so the activity must not use them after
    // unbinding.
    target.mLvvVideoView = null;
    target.mLoading = null;
    target.mLineWelcome = null;
    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mRelaChat = null;
    target.mRelaContent = null;
    target.mRlvRewardList = null;
    target.mTvRedBag = null;
    target.mIvAd = null;
    target.mTvLoudSpeakerName = null;
    target.mIvBarGift = null;
    target.mGflAnim = null;
  }
}
