/*
 * Single override of requestChildRectangleOnScreen that never delegates to ScrollView.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

/**
 * ScrollView that does not auto-scroll to bring a focused child into view.
 */
public class NotRunningScrollView extends ScrollView {
    public NotRunningScrollView(Context context) {
        super(context);
    }

    public NotRunningScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotRunningScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        // Skipping super means no request scrolls the view. The result is true only for an
        // EditText child, and rectangle and immediate are unused.
        return (child instanceof EditText);
    }
}
