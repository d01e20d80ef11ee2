/*
 * Connects GzsListActivity's view fields and its search click to the views of a layout, and
 * releases them later. The two-argument constructor finds each view by id in source, casts it, and
 * fails if one is missing. It then sends clicks on fl_search through a DebouncingOnClickListener
 * to goSearch. unbind sets every field and the click listener to null, and a second call throws
 * IllegalStateException because target is already null.
 */
package cn.com.ralvazo.easymakeapp.ui.gongzuoshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class GzsListActivity_ViewBinding implements Unbinder {
    private GzsListActivity target;

    private View flSearchView;

    @UiThread
    public GzsListActivity_ViewBinding(GzsListActivity target) {
        // Uses the window's decor view as source, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GzsListActivity_ViewBinding(final GzsListActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'tvSearch'", TextView.class);
        target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.mLvJcloud = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLvJcloud'", ListView.class);
        flSearchView = Utils.findRequiredView(source, R.id.fl_search, "method 'goSearch'");
        flSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goSearch(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GzsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvSearch = null;
        target.loadingImageView = null;
        target.ptrFrameLayout = null;
        target.mLvJcloud = null;

        // The listener captures target, so clearing it drops that reference.
        flSearchView.setOnClickListener(null);
        flSearchView = null;
    }
}
