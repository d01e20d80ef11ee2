/*
 * Lets a multi-line text field scroll its own text inside a scrolling parent. While a finger is
 * down, the parent is told not to intercept touches, so drags scroll the field. Once the field
 * cannot scroll any further in the drag direction, the parent takes over and is sent a cancel
 * followed by a down, so it can begin its own drag from that point. Single-line fields use the
 * stock touch path.
 */
package cn.com.ralvazo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class FormEditText extends EditText {
    public FormEditText(Context context) {
        super(context);
    }

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当EditText为多行（setMaxLines的参数不为1时）时使scrollView可以滚动tv
     * @param event
     * @return
     */
    float touchY;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = false;
        if (getMaxLines() == 1){
            b = super.onTouchEvent(event);
        }else {
            switch (event.getActionMasked()){
                case MotionEvent.ACTION_DOWN:
                    touchY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dy is measured from the DOWN point, so a positive value means the finger
                    // moved down and the content would scroll toward its top, which is direction
                    // -1.
                    float dy = event.getY() - touchY;
                    if (dy != 0){
                        //tv is moving, and it has reached the top or bottom
                        if (!ViewCompat.canScrollVertically(this,dy > 0 ? -1 : 1)){
                            getParent().requestDisallowInterceptTouchEvent(false);
                            parentTouch(event);
                            // Returns false without passing this MOVE to the EditText, because the
                            // parent now owns the gesture.
                            return b;
                        }
                    }
                // A MOVE that can still scroll falls through to here and reaches
                // super.onTouchEvent below.
                default:
                    break;
            }
            b = super.onTouchEvent(event);
        }
        return b;
    }

    void parentTouch(MotionEvent event){
        View parent = (View) getParent();
        if (parent != null){
            int action = event.getAction();

            event.setAction(MotionEvent.ACTION_CANCEL);
            parent.onTouchEvent(event);     //cancel Event

            event.setAction(MotionEvent.ACTION_DOWN);
            parent.onTouchEvent(event);     //reset DOWN Event

            // The caller's event object is changed in place, so its original action is put back.
            event.setAction(action);
        }
    }
}
