package cn.com.ralvazo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class SoftInputRelativeLayout extends RelativeLayout
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public SoftInputRelativeLayout(Context context) {
        super(context);
        init();
    }

    public SoftInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoftInputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SoftInputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    boolean inited;

    void init() {
        // The flag keeps the listener registered at most once.
        if (!inited) {
            inited = true;
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    // Keep the layout height in step with the visible window frame, so the soft input does not cover it.
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r.bottom is the visible frame's bottom edge in window coordinates, which moves up while
        // the soft input shows.
        getWindowVisibleDisplayFrame(r);
        // The height runs from this layout's own top, which a status or action bar may push down.
        int[] location = new int[2];
        getLocationInWindow(location);
        int height = r.bottom - location[1];
        ViewGroup.LayoutParams params = getLayoutParams();
        // Write only on change: requestLayout fires another global layout pass, so an
        // unconditional update would loop.
        if (params.height != height) {
            params.height = height;
            requestLayout();
        }
    }
}
