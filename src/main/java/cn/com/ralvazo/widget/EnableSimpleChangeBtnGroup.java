/*
 * Horizontal row of equal-width text buttons with at most one selected. The constructor reads
 * styling from XML attributes. initBtnGroupLayout then rebuilds the buttons from a Builder and
 * selects focusPosition, and check repaints each button's text color and rounded background. A
 * click on a different button moves the selection first and then reports the new index to the
 * callback, so the callback sees the updated state.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.widget.callback.BtnGroupClickCallback;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 一排互斥的按钮：选中的按钮用 checkedColor 填底、unCheckedColor 写字，其余反过来；整组有圆角边框。
 */
public class EnableSimpleChangeBtnGroup extends LinearLayout {

    int border;
    int borderColor;
    int checkedColor;
    int unCheckedColor;
    /**
     * Index of the selected button; it comes from XML, then check clamps and updates it.
     */
    int focusPosition;
    float radius;
    float textSize;

    /**
     * Replaced on each initBtnGroupLayout call; a null callback is allowed, and clicks skip it.
     */
    BtnGroupClickCallback callback;

    /**
     * 按钮的文字和对应的 id（id 放在按钮的 tag 上）。
     */
    public static class Builder {
        Context context;
        String[] texts;
        String[] ids;

        public Builder(Context context, String[] texts, String[] ids) {
            this.context = context;
            this.texts = texts;
            this.ids = ids;
        }
    }

    public EnableSimpleChangeBtnGroup(Context context) {
        this(context, null);
    }

    public EnableSimpleChangeBtnGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnableSimpleChangeBtnGroup);
        border = a.getDimensionPixelSize(R.styleable.EnableSimpleChangeBtnGroup_border, ViewKits.dip2Px(context, 1));
        borderColor = a.getColor(R.styleable.EnableSimpleChangeBtnGroup_borderColor, 0xFF2D7FE0);
        checkedColor = a.getColor(R.styleable.EnableSimpleChangeBtnGroup_checkedColor, 0xFF2D7FE0);
        unCheckedColor = a.getColor(R.styleable.EnableSimpleChangeBtnGroup_unCheckedColor, Color.WHITE);
        focusPosition = a.getInt(R.styleable.EnableSimpleChangeBtnGroup_focusPosition, 0);
        radius = a.getDimension(R.styleable.EnableSimpleChangeBtnGroup_radius, ViewKits.dip2Px(context, 4));
        // 0 means no size was given, so the buttons keep TextView's default size.
        textSize = a.getDimension(R.styleable.EnableSimpleChangeBtnGroup_textSize, 0);
        a.recycle();
    }

    /**
     * 按 builder 建出按钮，选中 focusPosition；之后每次选中另一个按钮回调 callback。
     */
    public void initBtnGroupLayout(Builder builder, BtnGroupClickCallback callback) {
        this.callback = callback;
        removeAllViews();
        // Null texts give no buttons; ids are optional and matched by index.
        int count = builder.texts == null ? 0 : builder.texts.length;
        for (int i = 0; i < count; i++) {
            TextView btn = new TextView(builder.context);
            btn.setGravity(Gravity.CENTER);
            btn.setText(builder.texts[i]);
            // Missing or too few ids leave the tag null for the remaining buttons.
            btn.setTag(builder.ids != null && i < builder.ids.length ? builder.ids[i] : null);
            btn.setPadding(0, ViewKits.dip2Px(builder.context, 6), 0, ViewKits.dip2Px(builder.context, 6));
            if (textSize > 0) {
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            final int position = i;
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected button does nothing and fires no callback.
                    if (position == focusPosition) {
                        return;
                    }
                    check(position);
                    if (EnableSimpleChangeBtnGroup.this.callback != null) {
                        EnableSimpleChangeBtnGroup.this.callback.afterClick(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the buttons.
            addView(btn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Clamps the stored index into range: focusPosition 5 with 3 buttons selects index 2. With
        // no buttons the index becomes 0 and nothing is painted.
        check(Math.max(0, Math.min(focusPosition, count - 1)));
    }

    void check(int position) {
        focusPosition = position;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView btn = (TextView) getChildAt(i);
            boolean checked = i == position;
            btn.setTextColor(checked ? unCheckedColor : checkedColor);
            // Every button is repainted, so the previously selected one loses its fill in the same
            // pass.
            btn.setBackground(ViewKits.createGradientDrawable(cornerRadii(i, count), checked ? checkedColor : unCheckedColor, border, borderColor));
        }
    }

    /**
     * 只有整组外侧的角是圆的。
     */
    float[] cornerRadii(int index, int count) {
        float left = index == 0 ? radius : 0;
        float right = index == count - 1 ? radius : 0;
        // Left values fill the first and last pairs, right values the middle two. With 3 buttons,
        // index 0 gets {r,r,0,0,0,0,r,r}, index 2 gets {0,0,r,r,r,r,0,0} and the middle one all
        // zeros. A single button gets r everywhere.
        return new float[]{left, left, right, right, right, right, left, left};
    }
}
