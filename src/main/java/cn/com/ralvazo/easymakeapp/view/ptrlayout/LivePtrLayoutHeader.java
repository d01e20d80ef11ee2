/*
 * Header view for the pull-to-refresh frame, built like the pull-to-refresh header with the same
 * layout and callbacks. Every callback that sets text uses the single load-more string, so the
 * label stays the same through reset, prepare, refresh and drag.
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

public class LivePtrLayoutHeader extends LinearLayout implements PtrUIHandler {

    private TextView mTextView;

    public LivePtrLayoutHeader(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public LivePtrLayoutHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LivePtrLayoutHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LivePtrLayoutHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor leads here, and the mTextView null check means the header layout is
     * inflated only once. It is then set vertical with equal padding on all sides from
     * ViewKits.dip2Px(context, 10).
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
        mTextView.setText(R.string.ptr_load_more);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTextView.setText(R.string.ptr_load_more);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The label stays on the load-more text even when a refresh begins.
        mTextView.setText(R.string.ptr_load_more);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    /**
     * Keeps the same crossing checks against the refresh offset, with a finger down and PREPARE
     * status, but both branches write the load-more text. A drag that crosses nothing leaves the
     * label as it was.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTextView.setText(R.string.ptr_load_more);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTextView.setText(R.string.ptr_load_more);
            }
        }
    }
}
