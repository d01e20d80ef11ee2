// Stand-in for the CommonPullToRefresh library's OnLoadMoreListener (com.chanven.lib.cptr.loadmore).
package com.chanven.lib.cptr.loadmore;

/**
 * Told when the list of a PtrFrameLayout reaches its end while load-more is enabled.
 */
public interface OnLoadMoreListener {

    void loadMore();
}
