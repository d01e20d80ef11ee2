/*
 * Tests the activity list from two entry points. From a cloud's channels page, the list is scoped
 * to that cloud and a row opens a web page. From the Mine page, no cloud is given and the
 * request's keyword is 0. The navigation is done by helpers from CloudTest and MineTest, so both
 * tests depend on those screens working.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudTest;
import cn.com.ralvazo.easymakeapp.ui.mine.MineTest;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: a cloud's activities, from its channels page's bottom button, and one activity's page; all clouds' from the Mine page. */
@RunWith(AppTestRunner.class)
public class ActivitiesTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void cloudButtonListsItsActivitiesAndARowOpensItsPage() {
        // 401 is a cloud id present in the backend's data.
        CloudChannelsActivity channels = CloudTest.openChannels("401");
        channels.findViewById(R.id.iv_bottom_button).performClick();
        Intent next = nextStarted(channels);
        assertEquals(ActivityListActivity.class.getName(), next.getComponent().getClassName());

        ActivityListActivity list = start(ActivityListActivity.class, next);
        ListView lv = list.findViewById(R.id.iv_activities);
        // The adapter fills from a network answer, so the test waits until at least two rows are
        // in.
        assertTrue(waitFor(() -> lv.getAdapter().getCount() >= 2));
        for (int i = 0; i < 2; i++) {
            assertEquals("401", ((ActivityItem) lv.getAdapter().getItem(i)).getCloudId());
        }
        // getView builds a fresh row outside the list; clicking it still runs its listener, which
        // starts the detail screen.
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent page = nextStarted(list);
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, page);
        WebView web = detail.findViewById(R.id.webView);
        // Compared with startsWith, so a loaded URL that adds more after the given extra still
        // passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(page.getStringExtra("url")));
    }

    @Test
    @Config(qualifiers = "h1600dp") // a tall screen: the Mine page lays out all its rows
    public void withoutACloudTheListShowsEveryCloudsActivities() {
        // the Mine page's activity row
        ActivityListActivity list = MineTest.openRow(MineTest.openMine(), "福利活动", ActivityListActivity.class);
        ListView lv = list.findViewById(R.id.iv_activities);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() >= 3));
        // The backend records the request's parameters; keyword 0 is what the list sends when it
        // has no cloud.
        assertEquals("0", AppTestRunner.BACKEND.lastRequest("/api/activity/cloudActivities.do").get("keyword"));
        // The third row belongs to cloud 402, so the list is not limited to a single cloud.
        assertEquals("402", ((ActivityItem) lv.getAdapter().getItem(2)).getCloudId());
    }
}
