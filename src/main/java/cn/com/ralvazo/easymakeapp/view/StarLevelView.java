/*
 * Horizontal row of star images that shows a rating and can optionally change it. init reads the
 * limits, the starting rating and both drawables from XML, then setupLayout builds one ImageView
 * per star. selectStar clamps a rating and repaints the existing stars, and setCanClick rebuilds
 * them through setupLayout. The rating is kept within minStar..maxStar by both init and
 * selectStar.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;

public class StarLevelView extends LinearLayout {
    /**
     * Current rating: stars whose 0-based index is below it use the full drawable.
     */
    int curStar;
    boolean inited;
    int maxStar = 5;
    int minStar = 1;
    int emptyStarResId = R.drawable.icon_vol_rate_star_off;
    int fullStarResId = R.drawable.icon_vol_rate_star_on;
    boolean canClick;     // 是否能被点击，用来修改星级

    public StarLevelView(Context context) {
        super(context);
        this.curStar = minStar;
        this.canClick = true;

        init(context, null);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.curStar = minStar;
        this.canClick = true;

        init(context, attrs);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.curStar = minStar;
        this.canClick = true;

        init(context, attrs);
    }

    public int getStar() {
        return curStar;
    }

    void init(Context context, AttributeSet attrs) {
        // The inited flag makes sure the row is set up only once per view.
        if (!inited) {
            setOrientation(HORIZONTAL);
            inited = true;

            if (attrs != null) {
                TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.StarLevelView);
                // XML values can only raise the limits, so maxStar never drops below 5 and minStar
                // never below 1; an XML max of 3 still gives 5 stars. The starting rating is then
                // clamped into the new range, so a value of 8 with max 5 becomes 5.
                maxStar = Math.max(t.getInt(4, maxStar), maxStar);
                minStar = Math.max(t.getInt(5, minStar), minStar);
                curStar = Math.max(minStar, Math.min(maxStar, t.getInt(1, curStar)));
                emptyStarResId = t.getResourceId(2, emptyStarResId);
                fullStarResId = t.getResourceId(3, fullStarResId);
                t.recycle();
            }

            setupLayout();
        }
    }

    public void selectStar(int star) {
        // Clamps first, so 0 with minStar 1 becomes 1; with a rating of 3, the children at index
        // 0, 1 and 2 get the full drawable. Only the existing children are repainted, and each
        // must be an ImageView built by setupLayout.
        curStar = Math.max(minStar, Math.min(maxStar, star));
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < curStar ? fullStarResId : emptyStarResId);
        }
    }

    public void setCanClick(boolean canClick) {
        // Read in setupLayout, so the stars are rebuilt to match the new setting.
        this.canClick = canClick;
        setupLayout();
    }

    void setupLayout() {
        removeAllViews();
        for (int i = 0; i < maxStar; i++) {
            ImageView iv = new ImageView(getContext());
            addView(iv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iv.setImageResource(i < curStar ? fullStarResId : emptyStarResId);
            // The tag is the 1-based rating this star stands for, so tapping the third star
            // selects 3. Without canClick no listener is set and taps change nothing.
            iv.setTag(i+1);
            if (canClick) {
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStar((Integer) v.getTag());
                    }
                });
            }
        }
    }
}
