/*
 * Connects PresentDialog's annotated fields to views in its layout and routes clicks on the give
 * button and the quantity arrow to the dialog's click method. Views are looked up by id in the
 * source view, which defaults to the dialog's decor view, so binding must follow setContentView.
 * unbind clears the fields and both listeners and may run only once.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.ViewPagerContainDotLayout;

/**
 * PresentDialog view绑定类
 */
public class PresentDialog_ViewBinding implements Unbinder {
    private PresentDialog target;

    /**
     * Kept so unbind can detach the give button's click listener.
     */
    private View view2131165993;
    private View view2131165438;

    @UiThread
    public PresentDialog_ViewBinding(PresentDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PresentDialog_ViewBinding(final PresentDialog target, View source) {
        this.target = target;

        View view;
        target.mVpcdlPresent = Utils.findRequiredViewAsType(source, R.id.vpcdl_present, "field 'mVpcdlPresent'", ViewPagerContainDotLayout.class);
        // Required lookups throw when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_give_away, "field 'mTvGiveAway' and method 'click'");
        target.mTvGiveAway = Utils.castView(view, R.id.tv_give_away, "field 'mTvGiveAway'", TextView.class);
        view2131165993 = view;
        // The debouncing listener drops a click that follows too quickly after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.mRelaPresentNum = Utils.findRequiredViewAsType(source, R.id.rela_present_num, "field 'mRelaPresentNum'", RelativeLayout.class);
        target.mTvPresentNum = Utils.findRequiredViewAsType(source, R.id.tv_present_num, "field 'mTvPresentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_arrow_num, "field 'mIvArrowNum' and method 'click'");
        target.mIvArrowNum = Utils.castView(view, R.id.iv_arrow_num, "field 'mIvArrowNum'", ImageView.class);
        view2131165438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PresentDialog target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpcdlPresent = null;
        target.mTvGiveAway = null;
        target.mRelaPresentNum = null;
        target.mTvPresentNum = null;
        target.mIvArrowNum = null;

        view2131165993.setOnClickListener(null);
        view2131165993 = null;
        view2131165438.setOnClickListener(null);
        view2131165438 = null;
    }
}
