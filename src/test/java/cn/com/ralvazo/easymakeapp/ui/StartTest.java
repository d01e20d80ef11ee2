/*
 * Checks the launch path: the guide pager on a first start, the cached ad with its skip countdown
 * on a later start, and tab switching in MainActivity. The second test needs its first launcher to
 * cache the ad and record the launcher version. Only then does a second start within the same test
 * show the ad instead of the guide.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-3: the guide on first launch, the launcher ad later, MainActivity's four tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void firstLaunchShowsGuideAndItsLastPageOpensMain() {
        LauncherActivity launcher = start(LauncherActivity.class, null);
        ViewPager vp = launcher.findViewById(R.id.vp);
        // There are two guide pages. Clicking the last child once page 1 is current is what starts
        // MainActivity.
        assertEquals(2, vp.getAdapter().getCount());
        vp.setCurrentItem(1);
        vp.getChildAt(vp.getChildCount() - 1).performClick();
        Intent next = nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchShowsTheAdWithItsCountdownThenMain() {
        final LauncherActivity first = start(LauncherActivity.class, null);
        // the guide prefetches the ad; the next launch shows it from the cache
        assertTrue(waitFor(() -> cn.com.ralvazo.easymakeapp.model.LauncherImageKits.loadCache() != null));
        // The first start records launcher version 1, which the second start within this test
        // reads.
        assertEquals(1, CommonKits.getLastLauncherVersion(first));
        final LauncherActivity later = start(LauncherActivity.class, null);
        TextView skip = later.findViewById(R.id.loading_timetask);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString().startsWith("跳过"));
        skip.performClick();
        // Either outcome passes: skip may start the next screen or only finish the launcher.
        assertTrue(waitFor(() -> nextStarted(later) != null || later.isFinishing()));
    }

    @Test
    public void mainBuildsFourTabsAndSwitchesBetweenThem() {
        final MainActivity main = start(MainActivity.class, null);
        int[] ids = {R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_tab_4};
        for (int id : ids) {
            // Every tab button carries a tag once the tabs are built.
            assertNotNull(main.findViewById(id).getTag());
        }
        main.findViewById(R.id.btn_tab_2).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.btn_tab_2).isSelected()));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertNotNull(shown);
        // The second button maps to page index 1, since pages count from zero.
        assertEquals(1, main.getCurrentPageIndex());
        // the politics tab asks for its newest questions; its answer lands before the screen closes
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest("/api/politics/questionList.do") != null));
        // Rows appear only after the list's answer is bound, which happens after the request
        // recorded above.
        assertTrue(waitFor(() -> ((android.view.ViewGroup) main.findViewById(R.id.rv_list)).getChildCount() > 0));
    }
}
