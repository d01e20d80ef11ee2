/*
 * Scroll listener that asks a delegate to load the next page once the last item of an AbsListView
 * comes into view. It also owns a LoadMoreView instance built from the same context.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.widget.AbsListView;

public class LoadMoreHolder implements AbsListView.OnScrollListener {

    public LoadMoreView loadMoreView;
    LoadMoreDelegate loadMoreDelegate;

    public LoadMoreHolder(Context context) {
        loadMoreView = new LoadMoreView(context);
    }

    public void setLoadMoreDelegate(LoadMoreDelegate loadMoreDelegate) {
        this.loadMoreDelegate = loadMoreDelegate;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // The haveMore and isLoading checks stop repeated scroll callbacks from requesting another
        // page while one is in progress.
        if (loadMoreDelegate != null && loadMoreDelegate.haveMore() && !loadMoreDelegate.isLoading()) {

            // For example, first 15, visible 5 and total 20 gives 20 >= 20, so loading starts. An
            // empty list (0 + 0 >= 0) also triggers it.
            if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                loadMoreDelegate.loadMore();
            }
        }
    }

    public interface LoadMoreDelegate {
        boolean haveMore();

        boolean isLoading();

        void loadMore();
    }

}
