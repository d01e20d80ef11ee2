/*
 * A SeekBar whose touch input can be switched off. While setLock(true) is in effect, onTouchEvent
 * returns false without passing the event on, so dragging cannot move the thumb. setLock(false)
 * restores normal handling.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class CanLockSeekBar extends SeekBar {
    boolean lock;

    public CanLockSeekBar(Context context) {
        super(context);
    }

    public CanLockSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanLockSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CanLockSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return lock?false:super.onTouchEvent(event);
    }
}
