/*
 * Looks up the fragment's result RecyclerView and loading view under the given root and assigns
 * them to its fields. unbind sets both fields to null and throws if the binding was already
 * cleared.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class SearchJinYunFragment2_ViewBinding implements Unbinder {

    private SearchJinYunFragment2 target;

    @UiThread
    public SearchJinYunFragment2_ViewBinding(SearchJinYunFragment2 target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvList'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchJinYunFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mRvList = null;
        target.mLoading = null;
    }
}
