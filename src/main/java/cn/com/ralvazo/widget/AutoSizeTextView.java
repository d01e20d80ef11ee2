/*
 * Single-line TextView that, on each measure, lowers its font size one pixel at a time until the
 * text fits the width between its compound paddings.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行文字太长时缩小字号，让整行放得下；最小缩到原字号的一半。
 */
public class AutoSizeTextView extends AppCompatTextView {

    float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size given at construction is the ceiling from which every later fit starts;
        // setTextSize in fitText does not change it.
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fitText(getMeasuredWidth());
    }

    void fitText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // Example: with a 40px maximum, a line too wide for the available width is tried at 39, 38
        // and so on, stopping at 20px even if it still overflows.
        while (size > maxTextSize / 2 && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // Sets the size only when it changed, since setTextSize leads to another layout and
        // measure pass.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
