/*
 * Container that stacks all its children on the same rectangle. The first child picks the height,
 * and every other child is forced to that height and to the full width. All children are placed at
 * a vertical offset that offsetLayout can move. The container's own size comes from the default
 * View measuring, which is what the parent's spec offers, not from the children.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.widget.tools.LogUtils;

public class WrapHeightLayout extends ViewGroup {
    int myHeight;
    /**
     * Top edge used for every child; a negative value moves the content upward.
     */
    int offsetY;

    public WrapHeightLayout(Context context) {
        super(context);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the offset and requests a new layout pass; -50 with a 200 px first child places each
     * child from -50 to 150.
     */
    public void offsetLayout(int offsetY) {
        this.offsetY = offsetY;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtils.d("mylog", "onLayout");
        if (getChildCount() != 0) {
            LogUtils.d("mylog", "onLayout2"+"+"+offsetY);
            View firstChild = getChildAt(0);
            // The first child's measured height is used for all children.
            int childHeight = firstChild.getMeasuredHeight();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                childAt.layout(0, offsetY, r - l, offsetY + childHeight);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() != 0) {
            // The first child measures its height freely up to a large bound, and the shift keeps
            // that bound within MeasureSpec's size bits. The other children are measured after it
            // because they reuse its height.
            measureChild(getChildAt(0), widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            int childHeight = getChildAt(0).getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
    }
}
