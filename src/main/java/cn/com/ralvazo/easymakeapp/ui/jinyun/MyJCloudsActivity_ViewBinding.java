/*
 * Binds the views MyJCloudsActivity needs from its layout, using ButterKnife's lookup helpers, and
 * routes taps on the add-attention view to the activity's addAttention method through a debounced
 * listener. unbind undoes all of this and may run only once per binding.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class MyJCloudsActivity_ViewBinding implements Unbinder {

    private MyJCloudsActivity target;
    private View view;

    @UiThread
    public MyJCloudsActivity_ViewBinding(MyJCloudsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyJCloudsActivity_ViewBinding(MyJCloudsActivity target, View source) {
        this.target = target;

        // The required-view helpers fail when the id is absent or the view has another type; the
        // quoted text names the field in that failure message.
        target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLv'", ListView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
        // The clickable view is kept in a field so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.fl_add_attention, "method 'addAttention'");
        // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAttention(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyJCloudsActivity target = this.target;
        // A second unbind throws, because the target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingImageView = null;
        target.ptrFrameLayout = null;
        target.mLv = null;
        target.mEmptyView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view.setOnClickListener(null);
        view = null;
    }
}
