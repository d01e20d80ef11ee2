/*
 * Binds seven views of one BonusViewHolder row from its item view and clears them again in unbind.
 * Ids are looked up under source, so source must be the row's own item view. With a missing id or
 * a wrong view type the constructor fails, naming the field.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * Binder for BonusListActivity.BonusAdapter.BonusViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class BonusListActivity$BonusAdapter$BonusViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a second call is detected.
   */
  private BonusListActivity.BonusAdapter.BonusViewHolder target;

  @UiThread
  public BonusListActivity$BonusAdapter$BonusViewHolder_ViewBinding(final BonusListActivity.BonusAdapter.BonusViewHolder target, View source) {
    this.target = target;

    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mIvRankingIcon = Utils.findRequiredViewAsType(source, R.id.iv_ranking_icon, "field 'mIvRankingIcon'", ImageView.class);
    // The head image must be a RoundRectImageView and not a plain ImageView, or the type check
    // fails.
    target.mRrivRankingHeadImg = Utils.findRequiredViewAsType(source, R.id.rriv_ranking_head_img, "field 'mRrivRankingHeadImg'", RoundRectImageView.class);
    target.mTvBonusName = Utils.findRequiredViewAsType(source, R.id.tv_bonus_name, "field 'mTvBonusName'", TextView.class);
    target.mTvBonusScore = Utils.findRequiredViewAsType(source, R.id.tv_bonus_score, "field 'mTvBonusScore'", TextView.class);
    target.mRelaBonusRank = Utils.findRequiredViewAsType(source, R.id.rela_bonus_rank, "field 'mRelaBonusRank'", RelativeLayout.class);
    target.mRelaRankingHeadImg = Utils.findRequiredViewAsType(source, R.id.rela_ranking_head_img, "field 'mRelaRankingHeadImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusListActivity.BonusAdapter.BonusViewHolder target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields go back to null in the same order they were bound.
    target.mTvRanking = null;
    target.mIvRankingIcon = null;
    target.mRrivRankingHeadImg = null;
    target.mTvBonusName = null;
    target.mTvBonusScore = null;
    target.mRelaBonusRank = null;
    target.mRelaRankingHeadImg = null;
  }
}
