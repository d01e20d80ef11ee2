// Stand-in for the CommonPullToRefresh library's PtrUIHandler (com.chanven.lib.cptr).
package com.chanven.lib.cptr;

import com.chanven.lib.cptr.indicator.PtrIndicator;

/**
 * Follows the pull states of a PtrFrameLayout, to draw its header.
 */
public interface PtrUIHandler {

    /** The header is back at the top and the layout waits for the next pull. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
