/*
 * Header view for the pull-to-refresh frame that shows one status line. It shows the pull text on
 * reset and prepare and the refreshing text once a refresh begins. During a drag it switches
 * between the pull and release texts as the position crosses the frame's refresh offset. The frame
 * drives it through PtrUIHandler callbacks, and the view keeps no state beyond its text view.
 */
package cn.com.ralvazo.easymakeapp.view.ptrlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.indicator.PtrIndicator;

/**
 * 下拉刷新view
 */

public class EMPtrLayoutHeader extends LinearLayout implements PtrUIHandler {

    private TextView mTextView;

    public EMPtrLayoutHeader(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EMPtrLayoutHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EMPtrLayoutHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EMPtrLayoutHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor leads here, and the mTextView null check means the layout is inflated only
     * once. The layout is inflated into this view, which is then made vertical with equal padding
     * on all sides from ViewKits.dip2Px(context, 10).
     */
    private void init(Context context, AttributeSet attrs) {
        if (this.mTextView == null) {
            View.inflate(context, R.layout.layout_ptr_header, this);

            setOrientation(LinearLayout.VERTICAL);
            int padding = ViewKits.dip2Px(context, 10);
            setPadding(padding, padding, padding, padding);

            mTextView = (TextView) findViewById(R.id.tv_ptr_header);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTextView.setText(R.string.ptr_pull_to_refresh);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTextView.setText(R.string.ptr_pull_to_refresh);
    }

    /**
     * From here until the next reset or prepare, the label reads as refreshing.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTextView.setText(R.string.ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    /**
     * Only crossings change the text. Moving from at or above the offset to below it shows the
     * pull text, and moving from at or below the offset to above it shows the release text. Both
     * happen only while a finger is down in PREPARE status. With an offset of 120, moving 125 to
     * 115 shows pull, 115 to 125 shows release, and 130 to 140 changes nothing.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTextView.setText(R.string.ptr_pull_to_refresh);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTextView.setText(R.string.ptr_release_to_refresh);
            }
        }
    }
}
