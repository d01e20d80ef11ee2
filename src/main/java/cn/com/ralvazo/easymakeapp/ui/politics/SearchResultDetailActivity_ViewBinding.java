/*
 * Connects a SearchResultDetailActivity to its layout by looking up the loading view and the
 * WebView and storing them in its fields; unbind nulls them and can run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class SearchResultDetailActivity_ViewBinding implements Unbinder {
    private SearchResultDetailActivity target;

    @UiThread
    public SearchResultDetailActivity_ViewBinding(SearchResultDetailActivity target) {
        // The window's decor view is the root searched for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultDetailActivity_ViewBinding(SearchResultDetailActivity target, View source) {
        this.target = target;

        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
        target.mWvSearchResult = Utils.findRequiredViewAsType(source, R.id.wv_search_result, "field 'mWvSearchResult'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultDetailActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLoading = null;
        target.mWvSearchResult = null;
    }
}
