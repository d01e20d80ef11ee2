/*
 * A ViewPager whose swipe interception can be turned off: after setLock(true),
 * onInterceptTouchEvent returns false, so touches stay with the child pages.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CanLockViewPager extends ViewPager {
    /**
     * Defaults to false, so a new pager intercepts swipes as usual.
     */
    boolean lock;

    public CanLockViewPager(Context context) {
        super(context);
    }

    public CanLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // if the pager throws while intercepting, treat the event as intercepted
        try {
            return lock?false:super.onInterceptTouchEvent(ev);
        }catch (Exception e){
            return true;
        }
    }
}
