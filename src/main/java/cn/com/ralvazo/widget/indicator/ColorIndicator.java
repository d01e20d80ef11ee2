/*
 * Tab strip for a ViewPager: attachViewPager builds one TextView tab per adapter page title inside
 * a horizontal LinearLayout. It listens to both the pager's page changes and the adapter's data
 * changes. Page callbacks update selectedPosition, which updateTabs turns into colour, size and
 * typeface, and they update selectedLineFrom plus pageOffset, which onDraw turns into the position
 * of the underline. Clicking a tab moves the pager unless lock is set, and the strip scrolls to
 * centre the selected tab.
 */
package cn.com.ralvazo.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.widget.R;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * ViewPager 的标签栏：标签取自 adapter 的 getPageTitle，可横向滚动；选中的标签换颜色、字号和字体，
 * BottomLine 时下面画一条线，LineAnim 时线随翻页滑动。
 */
public class ColorIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Told of each tab click the lock does not block, after the pager has been moved.
     */
    public interface OnClickTabListener {
        void onClickTab(int position);
    }

    boolean bottomLine;
    int indicatorColor;
    float indicatorTextSize;
    /**
     * Typeface codes: 1 draws bold, and any other value draws normal.
     */
    int indicatorTypeface;
    boolean lineAnim;
    int normalColor;
    float normalTextSize;
    int normalTypeface;
    /**
     * Total horizontal gap between tab texts, split as half padding on each side of every tab.
     */
    int tabSpace;

    final LinearLayout tabsLayout;
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int lineHeight;
    ViewPager viewPager;
    PagerAdapter adapter;
    int selectedPosition;
    /**
     * 线从这个标签出发，按 pageOffset 滑向下一个标签。
     */
    int selectedLineFrom;
    /**
     * Fraction, from 0 to 1, of the way from selectedLineFrom's tab to the next one.
     */
    float pageOffset;
    boolean lock;
    OnClickTabListener onClickTabListener;

    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initTabs();
        }
    };

    public ColorIndicator(Context context) {
        this(context, null);
    }

    public ColorIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to at least this view's width when the tabs take
        // less room than that.
        setFillViewport(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorIndicator);
        bottomLine = a.getBoolean(R.styleable.ColorIndicator_BottomLine, true);
        // Defaults: 17sp bold for the selected tab, 15sp normal for the others, 12dp tab space,
        // with the line shown and animated.
        indicatorColor = a.getColor(R.styleable.ColorIndicator_IndicatorColor, 0xFF2D7FE0);
        indicatorTextSize = a.getDimension(R.styleable.ColorIndicator_IndicatorTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        indicatorTypeface = a.getInt(R.styleable.ColorIndicator_IndicatorTypeface, 1);
        lineAnim = a.getBoolean(R.styleable.ColorIndicator_LineAnim, true);
        normalColor = a.getColor(R.styleable.ColorIndicator_NormalColor, 0xFF333333);
        normalTextSize = a.getDimension(R.styleable.ColorIndicator_NormalTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        normalTypeface = a.getInt(R.styleable.ColorIndicator_NormalTypeface, 0);
        tabSpace = a.getDimensionPixelSize(R.styleable.ColorIndicator_TabSpace, ViewKits.dip2Px(context, 12));
        a.recycle();
        linePaint.setColor(indicatorColor);
        lineHeight = ViewKits.dip2Px(context, 2);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // A ViewGroup skips onDraw by default; this turns it back on so the underline gets drawn.
        setWillNotDraw(false);
    }

    /**
     * 跟 viewPager 绑定，按它的 adapter 建标签；adapter 数据变化时重建。
     */
    public void attachViewPager(ViewPager viewPager) {
        // Detach from the previous pager and adapter first so they stop updating this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter = null;
        }
        this.viewPager = viewPager;
        // A null pager only detaches; the tabs already built are left in place.
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(this);
        // The adapter is read only here, so an adapter set on the pager later is not picked up
        // until attachViewPager runs again.
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        initTabs();
    }

    public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
        this.onClickTabListener = onClickTabListener;
    }

    /**
     * 锁定后点标签不切换。
     */
    public void setLock(boolean lock) {
        this.lock = lock;
    }

    void initTabs() {
        tabsLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(adapter.getPageTitle(i));
            tab.setPadding(tabSpace / 2, 0, tabSpace / 2, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked strip ignores the click entirely, including the listener.
                    if (lock) {
                        return;
                    }
                    if (viewPager != null) {
                        // When the item changes, setCurrentItem reaches onPageSelected through the
                        // page change listener, which restyles the tabs.
                        viewPager.setCurrentItem(position);
                    }
                    if (onClickTabListener != null) {
                        onClickTabListener.onClickTab(position);
                    }
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // After a rebuild, the selection and the line snap to the pager's current page with no
        // partial offset.
        selectedPosition = viewPager == null ? 0 : viewPager.getCurrentItem();
        selectedLineFrom = selectedPosition;
        pageOffset = 0;
        updateTabs();
    }

    void updateTabs() {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setTextColor(selected ? indicatorColor : normalColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? indicatorTextSize : normalTextSize);
            tab.setTypeface(Typeface.DEFAULT, (selected ? indicatorTypeface : normalTypeface) == 1 ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Invalidate so that onDraw moves the line to match.
        invalidate();
    }

    void scrollToTab(int position) {
        final View tab = tabsLayout.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Posted so the tab's position and this view's width are read after layout, which matters
        // right after initTabs. Example: tab left 400, tab width 100 and view width 360 scroll to
        // 450 - 180 = 270.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left page of the pair in view and an offset toward position + 1,
        // so the line follows the swipe between those two tabs.
        if (lineAnim) {
            selectedLineFrom = position;
            pageOffset = positionOffset;
            invalidate();
        }
    }


    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        // Without animation the line jumps straight to the selected tab; with animation,
        // onPageScrolled keeps moving it.
        if (!lineAnim) {
            selectedLineFrom = position;
            pageOffset = 0;
        }
        updateTabs();
        scrollToTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When scrolling stops, the line snaps to the selected tab and drops any offset left by
        // the last onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            selectedLineFrom = selectedPosition;
            pageOffset = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!bottomLine || tabsLayout.getChildCount() == 0) {
            return;
        }
        // Clamped to the last tab so a stale index still finds a tab.
        View from = tabsLayout.getChildAt(Math.min(selectedLineFrom, tabsLayout.getChildCount() - 1));
        // The line covers the tab's text area, inside the half-tabSpace padding.
        float left = from.getLeft() + tabSpace / 2f;
        float right = from.getRight() - tabSpace / 2f;
        View to = tabsLayout.getChildAt(selectedLineFrom + 1);
        // Example: tabSpace 24, from tab spanning 0 to 100, next tab spanning 100 to 220, offset
        // 0.5: left = 12 + (112 - 12) * 0.5 = 62 and right = 88 + (208 - 88) * 0.5 = 148. Past the
        // last tab, getChildAt returns null and the line stays put.
        if (pageOffset > 0 && to != null) {
            left += (to.getLeft() + tabSpace / 2f - left) * pageOffset;
            right += (to.getRight() - tabSpace / 2f - right) * pageOffset;
        }
        // Drawn in the bottom lineHeight pixels (2dp) of the strip.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
    }
}
