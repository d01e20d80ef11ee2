/*
 * Tests the home tab and its channel editor by starting MainActivity under AppTestRunner, waiting
 * for the ViewPager adapter to fill, then checking page titles or following the intent that the
 * channel button starts into EditChannelActivity. The editor's grid is read through cell(), which
 * finds an attached child by its channel name, and requests are checked through
 * AppTestRunner.BACKEND. tearDown closes every activity, so each test starts from a fresh
 * MainActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper.ItemTouchHelperAdapter;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-5: the home tab's channels and hot-word hint, editing the channels. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void homeShowsMyChannelsAsPagesAndTheHotWordHint() {
        final MainActivity main = start(MainActivity.class, null);
        final ViewPager pager = main.findViewById(R.id.viewpager);
        // The channels arrive asynchronously, so the adapter is null or empty at first; reading
        // titles before this wait would fail.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        final TextView search = main.findViewById(R.id.tv_search);
        // The hot-word hint fills the search field separately from the channels, so it needs its
        // own wait.
        assertTrue(waitFor(() -> search.getText().toString().contains("地铁")));
        // My channels become pages in order: the first two are 推荐 and 头条.
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("头条", pager.getAdapter().getPageTitle(1).toString());
    }

    /** The channel cell showing that name in the editor's grid. */
    static View cell(RecyclerView grid, String name) {
        // Only attached children are scanned, so a cell scrolled off the grid is not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tv = grid.getChildAt(i).findViewById(R.id.tv_channel);
            // Children without a tv_channel view are skipped; contentEquals compares the
            // CharSequence without copying it to a String.
            if (tv != null && name.contentEquals(tv.getText())) {
                return grid.getChildAt(i);
            }
        }
        // The grid's shown texts go into the failure message so a wrong name can be diagnosed.
        throw new AssertionError("no channel " + name + " in " + texts(grid));
    }

    @Test
    public void editChannelsRemoveAddReorderCommitsAndHomeFollows() {
        final MainActivity main = start(MainActivity.class, null);
        final ViewPager pager = main.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        main.findViewById(R.id.btn_channel).performClick();
        // Robolectric does not launch the started activity, so its intent is taken from main and
        // passed to start().
        Intent intent = nextStarted(main);
        final EditChannelActivity edit = start(EditChannelActivity.class, intent);
        final RecyclerView grid = edit.findViewById(R.id.rv_channel);
        // The test waits for 文化 in the grid before clicking, because the grid fills
        // asynchronously.
        assertTrue(waitFor(() -> texts(grid).contains("文化")));

        // In edit mode, clicking a channel moves it between my channels and the others; the
        // committed list below reflects both moves.
        grid.findViewById(R.id.btn_channel_edit).performClick();
        cell(grid, "本地").performClick();
        cell(grid, "文化").performClick();
        // dragging 文化 onto 金云
        ItemTouchHelperAdapter adapter = (ItemTouchHelperAdapter) grid.getAdapter();
        // The wait for a position above 0 ensures 文化 has been laid out in its new place before its
        // position is read for the move.
        assertTrue(waitFor(() -> grid.getChildAdapterPosition(cell(grid, "文化")) > 0));
        // The drag is simulated by calling the adapter's onItemMove with the two current adapter
        // positions.
        adapter.onItemMove(grid.getChildAdapterPosition(cell(grid, "文化")), grid.getChildAdapterPosition(cell(grid, "金云")));
        // leaving the screen (Robolectric's back press finishes it without calling its finish())
        edit.finish();

        // Finishing the editor commits the edit; the wait covers the asynchronous request.
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(SETUP) != null));
        // The committed list has five ids, and the home pager follows with five pages and 文化
        // third.
        assertEquals("[\"101\",\"102\",\"106\",\"104\",\"105\"]", AppTestRunner.BACKEND.lastRequest(SETUP).get("categoryIds"));
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("文化", pager.getAdapter().getPageTitle(2).toString());
    }

    @Test
    public void pickingAChannelInTheEditorSelectsItsPage() {
        final MainActivity main = start(MainActivity.class, null);
        final ViewPager pager = main.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        main.findViewById(R.id.btn_channel).performClick();
        Intent intent = nextStarted(main);
        final EditChannelActivity edit = start(EditChannelActivity.class, intent);
        final RecyclerView grid = edit.findViewById(R.id.rv_channel);
        assertTrue(waitFor(() -> texts(grid).contains("工作室")));
        cell(grid, "工作室").performClick();
        // A plain click outside edit mode picks the channel and finishes the editor.
        assertTrue(edit.isFinishing());
        // Robolectric does not deliver results itself, so the editor's result code and intent are
        // handed to main's onActivityResult.
        shadowOf(main).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("工作室", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    /**
     * The request path that BACKEND records when my channels are committed.
     */
    static final String SETUP = "/mi/r/ec3_mi_api/MiApiAction!setupMyCategory.do";
}
