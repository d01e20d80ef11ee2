/*
 * ScrollView that passes each touch event to an optional second view before handling it itself;
 * with no view set, it behaves as a plain ScrollView.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that also forwards every touch event to {@link #tempView}.
 */
public class MyScrollView extends ScrollView {

    View tempView;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (tempView != null) {
            // The other view's return value is ignored, so the scroll view still processes every
            // event, and only its own result is returned.
            tempView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTempView(View tempView) {
        this.tempView = tempView;
    }
}
