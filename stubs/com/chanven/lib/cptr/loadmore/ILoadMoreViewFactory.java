// Stand-in for the CommonPullToRefresh library's ILoadMoreViewFactory (com.chanven.lib.cptr.loadmore).
package com.chanven.lib.cptr.loadmore;

import android.view.View;

/**
 * Makes the footer that a PtrFrameLayout shows under its list while loading more.
 */
public interface ILoadMoreViewFactory {

    ILoadMoreView madeLoadMoreView();

    /**
     * The footer's states. init gets the adder that puts the footer's view under the list and the
     * listener that a tap on the footer calls to load again.
     */
    interface ILoadMoreView {

        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNoMore();

        void showLoading();

        void showFail(Exception e);

        void setFooterVisibility(boolean isVisible);
    }

    /**
     * Puts a footer view under the list.
     */
    interface FootViewAdder {

        /** Inflates the layout as the list's footer and returns its view. */
        View addFootView(int layoutId);

        View addFootView(View view);
    }
}
