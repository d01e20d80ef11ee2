/*
 * Connects the three view fields of VPIWantAskActivity and its three click handlers to views found
 * under a given root view, and undoes all of this in unbind. The one-argument constructor uses the
 * activity's window decor view as the root. Each click is routed through a debouncing listener to
 * back, chooseCategory or submit. unbind clears the fields, detaches the listeners and drops the
 * activity reference, so a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPIWantAskActivity_ViewBinding implements Unbinder {
    private VPIWantAskActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View view2131165441;
    private View view2131165611;
    private View view2131165272;

    @UiThread
    public VPIWantAskActivity_ViewBinding(VPIWantAskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VPIWantAskActivity_ViewBinding(final VPIWantAskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the root or the view has the
        // wrong type, so the layout must contain all of these ids.
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
        target.mEtAskInfo = Utils.findRequiredViewAsType(source, R.id.et_ask_info, "field 'mEtAskInfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131165441 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which limits double submits and
        // double category loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_category, "method 'chooseCategory'");
        view2131165611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCategory(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
        view2131165272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VPIWantAskActivity target = this.target;
        // Clearing target first makes any later unbind call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtTitle = null;
        target.mTvCategory = null;
        target.mEtAskInfo = null;

        // Detaching the listeners releases their hold on the activity.
        view2131165441.setOnClickListener(null);
        view2131165441 = null;
        view2131165611.setOnClickListener(null);
        view2131165611 = null;
        view2131165272.setOnClickListener(null);
        view2131165272 = null;
    }
}
