/*
 * Lays out children supplied by an Adapter in rows, wrapping to a new row when the next child
 * would pass the content width, and aligns each row left, centre or right by gravity. setAdapter
 * registers a DataSetObserver, so any data change rebuilds the children through fillViews.
 * onMeasure and onLayout apply the same wrapping rule: measure sizes the view, and layout places
 * the children. Both skip GONE children, put horizontalSpacing between neighbours in a row and put
 * verticalSpacing between rows.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 自动换行的布局：子控件由 adapter 提供，一行放不下时换到下一行，每行按 gravity 靠左、居中或靠右。
 */
public class WordWrapLayout extends ViewGroup {

    /**
     * Values of the gravity attribute; onLayout treats any other value like GRAVITY_LEFT.
     */
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_CENTER_HORIZONTAL = 1;
    public static final int GRAVITY_RIGHT = 2;

    int gravity;
    int horizontalSpacing;
    int verticalSpacing;
    Adapter adapter;

    /**
     * A change and an invalidation of the adapter both rebuild every child.
     */
    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public WordWrapLayout(Context context) {
        this(context, null);
    }

    public WordWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WordWrapLayout);
        gravity = a.getInt(R.styleable.WordWrapLayout_gravity, GRAVITY_LEFT);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.WordWrapLayout_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.WordWrapLayout_verticalSpacing, 0);
        a.recycle();
    }

    /**
     * 按 adapter 建出子控件，adapter 数据变化时重建。
     */
    public void setAdapter(Adapter adapter) {
        // Unregister from the previous adapter so its later changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    /**
     * Rebuilds all children from the adapter, offering the child that was at the same index as
     * convertView for reuse; with no adapter the layout ends up empty.
     */
    void fillViews() {
        int oldCount = getChildCount();
        View[] old = new View[oldCount];
        for (int i = 0; i < oldCount; i++) {
            old[i] = getChildAt(i);
        }
        // Children are removed before getView so that a reused view has no parent when it is added
        // again; addView rejects a view that still has one.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, i < oldCount ? old[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            // Views returned without layout params get WRAP_CONTENT in both directions.
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addView(child, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width no row limit applies, so every visible child lands on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row always takes its first child, even one wider than maxWidth, so an oversized
            // child sits alone on its row. Example: maxWidth 300, spacing 10, widths 100, 120, 90
            // give 100, then 230; adding the third would make 330, which passes 300, so it starts
            // row two.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                // Rows after the first add verticalSpacing above them, so n rows give n-1 gaps.
                height += lineHeight + (firstLine ? 0 : verticalSpacing);
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Closes the last open row; with no visible children, height and usedWidth stay 0.
        if (lineWidth > 0) {
            height += lineHeight + (firstLine ? 0 : verticalSpacing);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // EXACTLY takes the given width, AT_MOST takes the content width capped at the given size,
        // and UNSPECIFIED takes the content width plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are split by the width actually laid out, not by the measure spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int count = getChildCount();
        int lineStart = 0;
        while (lineStart < count) {
            // 找出这一行放得下的子控件
            int lineWidth = 0;
            int lineHeight = 0;
            int lineEnd = lineStart;
            // lineEnd also steps past GONE children, so they fall inside the row's index range but
            // are not placed.
            while (lineEnd < count) {
                View child = getChildAt(lineEnd);
                if (child.getVisibility() != GONE) {
                    int w = child.getMeasuredWidth();
                    if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                        break;
                    }
                    lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                }
                lineEnd++;
            }
            int left = getPaddingLeft();
            // Example: maxWidth 300 and row width 230 shift the row by 35 for centre and by 70 for
            // right.
            if (gravity == GRAVITY_CENTER_HORIZONTAL) {
                left += (maxWidth - lineWidth) / 2;
            } else if (gravity == GRAVITY_RIGHT) {
                left += maxWidth - lineWidth;
            }
            for (int i = lineStart; i < lineEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + horizontalSpacing;
            }
            top += lineHeight + verticalSpacing;
            lineStart = lineEnd;
        }
    }
}
