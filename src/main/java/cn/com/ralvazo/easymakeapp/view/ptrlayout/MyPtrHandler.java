package cn.com.ralvazo.easymakeapp.view.ptrlayout;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.ralvazo.widget.viewpager.ViewPagerLockTouchDelegate;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

/**
 * Pull-to-refresh handler: a pull may start when the content is scrolled to its top and no banner
 * ViewPager is being swiped (the pager locks it through lockTouch). Subclasses give onRefreshBegin.
 */
public abstract class MyPtrHandler implements PtrHandler, ViewPagerLockTouchDelegate {

    private boolean lockTouch;

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (lockTouch) {
            return false;
        }
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public void lockTouch(ViewPager viewPager, boolean lock) {
        lockTouch = lock;
    }
}
