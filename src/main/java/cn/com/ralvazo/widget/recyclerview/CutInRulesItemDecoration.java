/*
 * Draws a horizontal divider below each RecyclerView child and reserves room for it by giving
 * every item a bottom offset of dividerHeight. The one-argument constructor loads the theme's
 * listDivider drawable. The color constructor also creates a fill Paint. onDraw paints the
 * drawable first and then the color rectangle into the same band, so when both are set the color
 * covers the drawable.
 */
package cn.com.ralvazo.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 带分割线的RecycleView-ItemDecoration
 */
public class CutInRulesItemDecoration extends RecyclerView.ItemDecoration
{
    private Drawable divider ;

    /**
     * Serves as both the reserved bottom offset and the height of the drawn band, so the divider
     * exactly fills the gap. The default is 2 px.
     */
    private int dividerHeight = 2;//分割线高度，默认为2

    private Paint mPaint;//绘制divider的画笔

    //默认分割线：使用系统的listDivider
    public CutInRulesItemDecoration(Context context)
    {
        // Reads android.R.attr.listDivider from the context's theme. getDrawable returns null if
        // the theme defines none, and onDraw checks for that.
        final TypedArray a = context.obtainStyledAttributes(new int[]{android
            .R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public CutInRulesItemDecoration(Context context, int dividerColor, int
        dividerHeight)
    {
        this(context);
        this.dividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state)
    {
        // Every item gets the bottom gap, including the last one.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        // The divider spans the parent's content width between its left and right paddings.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView
                    .LayoutParams) child.getLayoutParams();
            // The band starts just below the child's bottom margin. For example, bottom 200,
            // margin 8 and height 2 give a band from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null)
            {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (mPaint != null)
            {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }

    }
}
