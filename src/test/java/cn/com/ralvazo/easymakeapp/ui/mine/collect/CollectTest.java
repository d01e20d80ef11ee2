/*
 * Checks the favourites screen. openFavourites waits until the current tab's list shows at least
 * one news row. The test then checks that only the news tab exists, enters edit mode, deletes the
 * first row, and reopens the screen to confirm the deletion reached the stored favourites. rows
 * counts only the laid-out children that hold a delete icon.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.mine.MineActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.findText;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openMine;
import static cn.com.ralvazo.easymakeapp.ui.mine.MineTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 19: the favourites, by type, and deleting one. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CollectTest {

    @After
    public void tearDown() {
        closeAll();
    }

    static MineCollectActivity openFavourites() {
        MineActivity mine = openMine();
        MineCollectActivity collect = openRow(mine, "我的收藏", MineCollectActivity.class);
        // curFragment is null until a tab is shown, so both it and a populated list are waited for
        // together.
        assertTrue(waitFor(() -> collect.curFragment != null && rows(collect.curFragment.mRvList) > 0));
        return collect;
    }

    /** The news rows the list shows. */
    static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only news rows carry the delete icon, so any child without one is left out. Only
            // children currently laid out are counted, not the adapter's total.
            if (list.getChildAt(i).findViewById(R.id.iv_del_collect) != null) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void favouritesByTypeAndOneIsDeleted() {
        MineCollectActivity collect = openFavourites();
        // only the types that hold favourites
        assertEquals(1, collect.mAdapter.getCount());
        assertEquals("新闻", collect.mAdapter.getPageTitle(0));
        RecyclerView list = collect.curFragment.mRvList;
        int count = rows(list);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_news_list_title)).getText().toString();

        // Edit mode turns the button's label into 取消 and shows each row's delete icon.
        collect.findViewById(R.id.tv_edit).performClick();
        assertEquals("取消", collect.mTvEdit.getText().toString());
        assertTrue(waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_del_collect).getVisibility() == View.VISIBLE));
        list.getChildAt(0).findViewById(R.id.iv_del_collect).performClick();
        // The deleted row's removal is awaited: the count must fall by exactly one, for example
        // from 3 to 2.
        assertTrue(waitFor(() -> rows(list) == count - 1));

        // A second screen reloads the favourites; it must have one row fewer and no row with the
        // deleted title.
        MineCollectActivity again = openFavourites();
        assertEquals(count - 1, rows(again.curFragment.mRvList));
        assertNull(findText(again.curFragment.mRvList, first));
    }
}
