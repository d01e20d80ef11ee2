/*
 * Binds RewardListView's three annotated fields to views found by id and sends arrow clicks to its
 * onClick through a debouncing listener. unbind nulls the fields and removes that listener, and
 * throws if called a second time.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * RewardListView 控件view绑定类
 */
public class RewardListView_ViewBinding implements Unbinder {
    private RewardListView target;

    /**
     * Kept so unbind can remove the arrow's click listener.
     */
    private View view2131165545;

    @UiThread
    public RewardListView_ViewBinding(RewardListView target) {
        // With only the target given, the view itself is the source searched for the ids.
        this(target, target);
    }

    @UiThread
    public RewardListView_ViewBinding(final RewardListView target, View source) {
        this.target = target;

        View view;
        target.mRrivRewardIcon = Utils.findRequiredViewAsType(source, R.id.rriv_reward_icon, "field 'mRrivRewardIcon'", RoundRectImageView.class);
        // Throws if the layout lacks the id; the description names the field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_reward_arrow, "field 'mIvRewoarArrow' and method 'onClick'");
        target.mIvRewoarArrow = Utils.castView(view, R.id.iv_reward_arrow, "field 'mIvRewoarArrow'", ImageView.class);
        view2131165545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRvRewardList = Utils.findRequiredViewAsType(source, R.id.rv_reward_list, "field 'mRvRewardList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RewardListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRrivRewardIcon = null;
        target.mIvRewoarArrow = null;
        target.mRvRewardList = null;

        view2131165545.setOnClickListener(null);
        view2131165545 = null;
    }
}
