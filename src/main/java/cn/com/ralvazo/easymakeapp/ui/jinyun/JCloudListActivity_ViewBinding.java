/*
 * Binds JCloudListActivity's three view fields, plus the search click, to views found under a
 * given root, and clears them again in unbind. The one-argument constructor uses the activity's
 * decor view as that root. unbind works only once; a second call throws IllegalStateException.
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

public class JCloudListActivity_ViewBinding implements Unbinder {
    private JCloudListActivity target;

    /**
     * Keeps the search view so that unbind can remove its click listener.
     */
    private View view2131165377;

    @UiThread
    public JCloudListActivity_ViewBinding(JCloudListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JCloudListActivity_ViewBinding(final JCloudListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the string names
        // the field in that error message.
        target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.mLvJcloud = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLvJcloud'", ListView.class);
        view = Utils.findRequiredView(source, R.id.fl_search, "method 'goSearch'");
        view2131165377 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to goSearch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JCloudListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call fails the check above.
        this.target = null;

        target.loadingImageView = null;
        target.ptrFrameLayout = null;
        target.mLvJcloud = null;

        view2131165377.setOnClickListener(null);
        view2131165377 = null;
    }
}
