/*
 * Fills six view fields of a RankingFragment.QuestionRankingResultViewHolder from its item view:
 * section, number, rank and percent text, a ProgressBar and an image. The constructor finds all
 * six and unbind nulls all six.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for RankingFragment.QuestionRankingResultViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class RankingFragment$QuestionRankingResultViewHolder_ViewBinding implements Unbinder {
  private RankingFragment.QuestionRankingResultViewHolder target;

  @UiThread
  public RankingFragment$QuestionRankingResultViewHolder_ViewBinding(final RankingFragment.QuestionRankingResultViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a view not found under source, or not castable to the given class,
    // throws IllegalStateException with the field name.
    target.mTvRankingSection = Utils.findRequiredViewAsType(source, R.id.tv_ranking_section, "field 'mTvRankingSection'", TextView.class);
    target.mTvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'mTvRankingNum'", TextView.class);
    // pb_ranking_percent must be a ProgressBar, or a subclass of one, in the item layout, separate
    // from the tv_ranking_percent TextView below.
    target.mPbRankingPercent = Utils.findRequiredViewAsType(source, R.id.pb_ranking_percent, "field 'mPbRankingPercent'", ProgressBar.class);
    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mIvRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'mIvRanking'", ImageView.class);
    target.mTvRankingPercent = Utils.findRequiredViewAsType(source, R.id.tv_ranking_percent, "field 'mTvRankingPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.QuestionRankingResultViewHolder target = this.target;
    // A second unbind throws; the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRankingSection = null;
    target.mTvRankingNum = null;
    target.mPbRankingPercent = null;
    target.mTvRanking = null;
    target.mIvRanking = null;
    target.mTvRankingPercent = null;
  }
}
