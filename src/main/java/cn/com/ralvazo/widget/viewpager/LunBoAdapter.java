/*
 * Base PagerAdapter for a carousel: subclasses supply the real items, and page positions are
 * mapped back to them by modulo. With more than one item the page count is multiplied by
 * LOOP_COUNT, and attachPagerView starts in the middle so the user can swipe far in either
 * direction. With zero or one item there is no looping.
 */
package cn.com.ralvazo.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图的 PagerAdapter：多于一项时页数放大成很多圈，可以一直向两边翻，位置按真实项数取余。
 */
public abstract class LunBoAdapter<T> extends PagerAdapter {

    /**
     * 每一项重复的圈数。
     */
    static final int LOOP_COUNT = 1000;

    protected Context context;

    public LunBoAdapter(Context context) {
        this.context = context;
    }

    /**
     * 真实的项数。
     */
    public abstract int getRealCount();

    protected abstract T getRealItem(int pos);

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // Example: 3 items give 3000 pages; 1 item gives 1 page, and 0 items give 0.
        return realCount > 1 ? realCount * LOOP_COUNT : realCount;
    }

    public int getRealPosition(int position) {
        int realCount = getRealCount();
        // The zero check avoids dividing by zero; with 3 items, position 1502 maps to 1502 % 3 =
        // 2.
        return realCount == 0 ? 0 : position % realCount;
    }

    public T getItem(int position) {
        return getRealItem(getRealPosition(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 设为 viewPager 的 adapter ，多于一项时停在中间一圈的第一项。
     */
    public void attachPagerView(ViewPager viewPager) {
        // The adapter must be set first, because setCurrentItem needs the enlarged page count.
        viewPager.setAdapter(this);
        int realCount = getRealCount();
        if (realCount > 1) {
            // With 3 items this is 3 × 500 = 1500, whose real position is 0, so the carousel opens
            // on the first item with 1500 pages on each side.
            viewPager.setCurrentItem(realCount * (LOOP_COUNT / 2), false);
        }
    }
}
