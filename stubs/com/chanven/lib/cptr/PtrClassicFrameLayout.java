// Stand-in for the CommonPullToRefresh library's PtrClassicFrameLayout (com.chanven.lib.cptr).
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.chanven.lib.cptr.indicator.PtrIndicator;

import cn.com.ralvazo.widget.R;

/**
 * A PtrFrameLayout with a one-line text header that tells the pull state.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header here is a plain TextView holding only a status line, unlike the library's
        // classic header, which also shows an arrow, a progress indicator and the last update
        // time.
        ClassicHeader header = new ClassicHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    private static class ClassicHeader extends TextView implements PtrUIHandler {

        ClassicHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setText(R.string.cube_ptr_pull_down_to_refresh);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            setText(R.string.cube_ptr_pull_down_to_refresh);
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText(R.string.cube_ptr_pull_down_to_refresh);
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText(R.string.cube_ptr_refreshing);
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText(R.string.cube_ptr_refresh_complete);
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            if (!isUnderTouch || status != PTR_STATUS_PREPARE) {
                return;
            }
            int offset = frame.getOffsetToRefresh();
            if (indicator.getCurrentPosY() > offset && indicator.getLastPosY() <= offset) {
                setText(R.string.cube_ptr_release_to_refresh);
            } else if (indicator.getCurrentPosY() < offset && indicator.getLastPosY() >= offset) {
                setText(R.string.cube_ptr_pull_down_to_refresh);
            }
        }
    }
}
