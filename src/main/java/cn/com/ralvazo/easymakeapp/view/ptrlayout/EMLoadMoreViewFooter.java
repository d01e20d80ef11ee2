/*
 * Supplies the load-more footer for a pull-to-refresh list. madeLoadMoreView returns a fresh
 * FooterView, and the list calls init on it with its footer adder and the click listener for
 * loading more. init inflates the footer layout and routes LoadMoreView's loadMore to that
 * listener. Later state calls are forwarded to the LoadMoreView.
 */
package cn.com.ralvazo.easymakeapp.view.ptrlayout;

import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;

/**
 * Footer factory of EMPtrFrameLayout: each list gets a LoadMoreView (layout_load_more_footer) as
 * its footer, and a tap after a failure asks the layout to load again.
 */
public class EMLoadMoreViewFooter implements ILoadMoreViewFactory {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        // A new FooterView per call, so no footer state is shared between lists.
        return new FooterView();
    }

    static class FooterView implements ILoadMoreView {

        LoadMoreView loadMoreView;

        @Override
        public void init(FootViewAdder footViewHolder, final View.OnClickListener onClickLoadMoreListener) {
            // The inflated footer root is cast to LoadMoreView, so layout_load_more_footer must
            // have a LoadMoreView as its root.
            loadMoreView = (LoadMoreView) footViewHolder.addFootView(R.layout.layout_load_more_footer);
            loadMoreView.setLoadMoreDelegate(new LoadMoreView.LoadMoreDelegate() {
                @Override
                public void loadMore() {
                    // A null listener turns a load-more request into nothing.
                    if (onClickLoadMoreListener != null) {
                        onClickLoadMoreListener.onClick(loadMoreView);
                    }
                }
            });
            // The footer starts in its normal state right after it is added.
            loadMoreView.showNormal();
        }

        @Override
        public void showNormal() {
            // Made visible again here and in showLoading, since setFooterVisibility(false) may
            // have hidden it.
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.showNormal();
        }

        @Override
        public void showNoMore() {
            loadMoreView.showNoMore();
        }

        @Override
        public void showLoading() {
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.showLoading();
        }

        @Override
        public void showFail(Exception e) {
            loadMoreView.showFail(e);
        }

        @Override
        public void setFooterVisibility(boolean isVisible) {
            // GONE, not INVISIBLE, so a hidden footer takes no space in the list.
            loadMoreView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
