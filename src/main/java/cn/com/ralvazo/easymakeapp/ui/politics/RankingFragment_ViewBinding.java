/*
 * Connects a RankingFragment to its layout. The constructor looks up each annotated view inside
 * source, stores it in the fragment's field, and wires the two measure tabs to the fragment's
 * click method. unbind undoes this by nulling the fields and removing the listeners, and can run
 * only once per binding.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class RankingFragment_ViewBinding implements Unbinder {
    private RankingFragment target;

    /**
     * Kept so unbind can remove the click listener set on this tab.
     */
    private View view2131165633;

    private View view2131165632;

    @UiThread
    public RankingFragment_ViewBinding(final RankingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is absent or the view
        // has another type, so the layout must contain every one of these ids.
        target.mLineRanking = Utils.findRequiredViewAsType(source, R.id.line_ranking, "field 'mLineRanking'", LinearLayout.class);
        target.mTvRankingSatisfication = Utils.findRequiredViewAsType(source, R.id.tv_ranking_satisfication, "field 'mTvRankingSatisfication'", TextView.class);
        target.mTvRankingResponse = Utils.findRequiredViewAsType(source, R.id.tv_ranking_response, "field 'mTvRankingResponse'", TextView.class);
        target.mTvRankingTime = Utils.findRequiredViewAsType(source, R.id.tv_ranking_time, "field 'mTvRankingTime'", TextView.class);
        target.mTvRankingChangeSection = Utils.findRequiredViewAsType(source, R.id.tv_ranking_change_section, "field 'mTvRankingChangeSection'", TextView.class);
        target.mTvRankingChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking_change_title, "field 'mTvRankingChangeTitle'", TextView.class);
        target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
        view = Utils.findRequiredView(source, R.id.line_ranking_satisfication, "method 'click'");
        view2131165633 = view;
        // The debouncing listener drops a second click that arrives while one is still being
        // handled, then passes the view to click, which reads its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_ranking_response, "method 'click'");
        view2131165632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views once its view is destroyed.
        target.mLineRanking = null;
        target.mTvRankingSatisfication = null;
        target.mTvRankingResponse = null;
        target.mTvRankingTime = null;
        target.mTvRankingChangeSection = null;
        target.mTvRankingChangeTitle = null;
        target.mRvRanking = null;
        target.mIvLoading = null;

        // Removing the listeners stops the tabs from calling back into the fragment.
        view2131165633.setOnClickListener(null);
        view2131165633 = null;
        view2131165632.setOnClickListener(null);
        view2131165632 = null;
    }
}
