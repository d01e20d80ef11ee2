package cn.com.ralvazo.widget.viewpager;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 被横向拖动时通知外层（如下拉刷新）暂停处理触摸。
 */
public interface ViewPagerLockTouchDelegate {

    /**
     * @param lock true 表示 viewPager 正在处理触摸，外层不要拦截
     */
    void lockTouch(ViewPager viewPager, boolean lock);
}
