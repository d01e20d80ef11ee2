// Stand-in for the CommonPullToRefresh library's PtrIndicator (com.chanven.lib.cptr.indicator).
package com.chanven.lib.cptr.indicator;

/**
 * How far the content of a PtrFrameLayout is pulled down, now and before the last move, in pixels.
 */
public class PtrIndicator {

    private int mCurrentPos;
    private int mLastPos;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }
}
