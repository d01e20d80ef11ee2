/*
 * Inflates a ViewPager with a row of dot images and a separate selected-dot image, then slides
 * that image along the row through translationX as pages scroll. setUp must be called to supply
 * the adapter and dot drawables. initDots rebuilds one dot per page, and moveCurDot places the
 * selected dot by interpolating between the left edges of neighbouring dots.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 下方带圆点指示的 ViewPager，选中的圆点随翻页移动。
 */
public class ViewPagerContainDotLayout extends FrameLayout {

    ViewPager mViewPager;
    View mRelaDot;
    LinearLayout mLineContainDot;
    ImageView mIvCurDot;
    int dotRes;

    public ViewPagerContainDotLayout(Context context) {
        this(context, null);
    }

    public ViewPagerContainDotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_view_pager_contain_dot, this, true);
        mViewPager = findViewById(R.id.vp_contain_dot);
        mRelaDot = findViewById(R.id.rela_dot);
        mLineContainDot = findViewById(R.id.line_contain_dot);
        mIvCurDot = findViewById(R.id.iv_cur_dot);
        // Every scroll frame moves the selected dot, so it follows the drag instead of jumping
        // when the page changes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                moveCurDot(position, positionOffset);
            }
        });
    }

    /**
     * 设置页面和圆点图片：dotRes 为普通圆点，selRes 为选中的圆点。
     */
    public void setUp(PagerAdapter adapter, int dotRes, int selRes) {
        // dotRes is stored before initDots runs, because each new dot reads it.
        this.dotRes = dotRes;
        mIvCurDot.setImageResource(selRes);
        mViewPager.setAdapter(adapter);
        initDots();
    }

    /**
     * 按页面数重排圆点并回到第一页。
     */
    public void reset() {
        if (mViewPager.getAdapter() != null) {
            // Lets the pager pick up a changed page count before the dots are counted again.
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        initDots();
        mViewPager.setCurrentItem(0, false);
        // Places the dot now; the task posted by initDots places it again after layout, at page 0
        // as well.
        moveCurDot(0, 0);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    void initDots() {
        mLineContainDot.removeAllViews();
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        int margin = ViewKits.dip2Px(getContext(), 4);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mLineContainDot.addView(dot, params);
        }
        // 只有一页时不显示圆点
        mRelaDot.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // Deferred until after layout, because the new dots report a left of 0 until they have
        // been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                moveCurDot(mViewPager.getCurrentItem(), 0);
            }
        });
    }

    void moveCurDot(int position, float offset) {
        int count = mLineContainDot.getChildCount();
        // Nothing to place before any dots exist, or for a page past the last dot.
        if (count == 0 || position >= count) {
            return;
        }
        View dot = mLineContainDot.getChildAt(position);
        float x = dot.getLeft();
        if (position + 1 < count) {
            // Example: with dots at x=0 and x=24, position 0 and offset 0.5 put the selected dot
            // at 12; on the last page it stays on that dot's left edge.
            x += (mLineContainDot.getChildAt(position + 1).getLeft() - dot.getLeft()) * offset;
        }
        mIvCurDot.setTranslationX(x);
    }
}
