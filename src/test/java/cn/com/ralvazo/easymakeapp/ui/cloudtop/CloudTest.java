package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 23-24: the cloud tab, my clouds, browse and add clouds; a cloud's channels and detail. */
@RunWith(AppTestRunner.class)
public class CloudTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** MainActivity's 4th tab, the cloud tab, as a user reaches it once the default cloud is known. */
    static Fragment openCloudTab(MainActivity main) {
        // loaded again so the start's answer is in (a later answer would swap the tab's page),
        // once the user is known: a user change loads it again and drops this load
        assertTrue(waitFor(() -> UserCenter.getUser() != null));
        // A one-element array lets the lambda report that the load's callback ran.
        boolean[] known = {false};
        // The callback ignores both the cloud and the error; only its arrival matters.
        CloudUpModel.loadDefaultCloudUp((cloud, error) -> known[0] = true);
        assertTrue(waitFor(() -> known[0]));
        main.findViewById(R.id.btn_tab_4).performClick();
        // The tab's fragment is added after the click, so the test waits for the tag and then
        // returns the same fragment.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab_云端") != null));
        return main.getSupportFragmentManager().findFragmentByTag("tab_云端");
    }

    @Test
    public void cloudTabListsMyCloudsAndFirstVisitOpensTheCloudList() {
        MainActivity main = start(MainActivity.class, null);
        Fragment tab = openCloudTab(main);
        assertTrue(tab instanceof CloudUpFragment);
        // No clouds are followed in the backend's starting data, so the first visit to the tab
        // starts the cloud list by itself.
        Intent list = nextStarted(main);
        assertEquals(CloudListActivity.class.getName(), list.getComponent().getClassName());
        Fragment mine = tab.getChildFragmentManager().findFragmentByTag("myCloud");
        assertNotNull(mine);
        ListView lv = mine.getView().findViewById(R.id.lv_my_clouds);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0));
        // getView builds the first row outside the list so its name can be read without layout.
        assertEquals("区融媒体云", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_cloud_name)).getText().toString());

        CloudListActivity browse = start(CloudListActivity.class, list);
        ListView second = browse.findViewById(R.id.lv_second);
        // The right-hand list fills after the answer for the first level selected.
        assertTrue(waitFor(() -> second.getAdapter() != null && second.getAdapter().getCount() > 0));
        ListView first = browse.findViewById(R.id.lv_first);
        // Clicking the second level reloads the right-hand list. The wait holds until that list's
        // first item is the expected name, so the list left from the first level cannot pass.
        first.getAdapter().getView(1, null, first).performClick();
        assertTrue(waitFor(() -> second.getAdapter().getCount() > 0
                && "街道云".equals(((UIChannel) second.getAdapter().getItem(0)).getName())));
        second.getAdapter().getView(0, null, second).performClick();
        Intent channels = nextStarted(browse);
        assertEquals(CloudChannelsActivity.class.getName(), channels.getComponent().getClassName());
        // The cloud listed first under the second level has id 402, passed in the cloud_id extra.
        assertEquals("402", channels.getStringExtra("cloud_id"));

        // only the first visit opens the list
        main.findViewById(R.id.btn_tab_1).performClick();
        // The tab is left and entered again. The earlier read emptied the started intents, so null
        // below means the second visit started nothing.
        main.findViewById(R.id.btn_tab_4).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.btn_tab_4).isSelected()));
        assertNull(nextStarted(main));
    }

    /** The names in the cloud tab's "my clouds" list, as a fresh start of the app shows them. */
    static List<String> myCloudNames() {
        MainActivity main = start(MainActivity.class, null);
        Fragment mine = openCloudTab(main).getChildFragmentManager().findFragmentByTag("myCloud");
        ListView lv = mine.getView().findViewById(R.id.lv_my_clouds);
        View empty = mine.getView().findViewById(R.id.iv_my_cloud_empty);
        // Waits for rows or for the empty image, so a user with no clouds gives an empty list
        // instead of a timeout.
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0 || empty.getVisibility() == View.VISIBLE));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_cloud_name)).getText().toString());
        }
        // Closes the MainActivity it started, so the returned names are all a caller gets; the
        // next step starts from a fresh screen.
        closeAll();
        return names;
    }

    /** The view of the cloud tab's child page with the tag, once it shows. */
    static View child(Fragment tab, String tag) {
        Fragment child = tab.getChildFragmentManager().findFragmentByTag(tag);
        // Null until the child page exists, and while its view is not yet created.
        return child == null ? null : child.getView();
    }

    /** The list of all clouds as the cloud tab opens it: by itself on the first visit, else by my clouds' add button. */
    public static CloudListActivity openCloudList() {
        MainActivity main = start(MainActivity.class, null);
        Fragment tab = openCloudTab(main);
        // Non-null only on the first visit, when the tab starts the list itself.
        Intent list = nextStarted(main);
        if (list == null) {
            // On later visits the tab shows either my clouds or the default cloud once its child
            // page is added.
            assertTrue(waitFor(() -> child(tab, "myCloud") != null || child(tab, "default") != null));
            if (child(tab, "myCloud") == null) {
                // the default cloud shows: a tap on the selected tab swaps it for my clouds
                main.findViewById(R.id.btn_tab_4).performClick();
                assertTrue(waitFor(() -> child(tab, "myCloud") != null));
            }
            child(tab, "myCloud").findViewById(R.id.iv_cloud_main_add).performClick();
            list = nextStarted(main);
        }
        return start(CloudListActivity.class, list);
    }

    /** A cloud's channels as a user opens them from the list of all clouds: a level, then the cloud. */
    public static CloudChannelsActivity openChannels(String cloudId) {
        CloudListActivity browse = openCloudList();
        ListView first = browse.findViewById(R.id.lv_first);
        ListView second = browse.findViewById(R.id.lv_second);
        // the list's own first selection answered, so no late answer of it replaces a tapped level's
        assertTrue(waitFor(() -> first.getAdapter().getCount() > 0 && second.getVisibility() == View.VISIBLE));
        for (int i = 0; i < first.getAdapter().getCount(); i++) {
            // Clicks each level in order until its right-hand list holds the id. The wait after a
            // click checks only visibility, so the scan reads whatever that list holds at that
            // moment.
            first.getAdapter().getView(i, null, first).performClick();
            assertTrue(waitFor(() -> second.getVisibility() == View.VISIBLE));
            for (int j = 0; j < second.getAdapter().getCount(); j++) {
                if (cloudId.equals(((UIChannel) second.getAdapter().getItem(j)).getId())) {
                    second.getAdapter().getView(j, null, second).performClick();
                    // The row click records the channels screen's intent, which is then launched
                    // for the caller.
                    return start(CloudChannelsActivity.class, nextStarted(browse));
                }
            }
        }
        // Reached only when no level lists the id.
        throw new AssertionError("no cloud " + cloudId);
    }

    /** A cloud's detail as its channels page's menu opens it. */
    static CloudDetailActivity openDetail(String cloudId) {
        CloudChannelsActivity channels = openChannels(cloudId);
        channels.findViewById(R.id.iv_ab_menu).performClick();
        return detail(nextStarted(channels));
    }

    static CloudDetailActivity detail(Intent intent) {
        CloudDetailActivity detail = start(CloudDetailActivity.class, intent);
        // The content becomes visible only once the cloud has loaded, so callers get a filled
        // screen.
        assertTrue(waitFor(() -> detail.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE));
        return detail;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; used to pick menu
     * entries in dialogs.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myCloudOpensItsChannelsAndItsDetail() {
        MainActivity main = start(MainActivity.class, null);
        Fragment mine = openCloudTab(main).getChildFragmentManager().findFragmentByTag("myCloud");
        ListView lv = mine.getView().findViewById(R.id.lv_my_clouds);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0));
        // Consumes any intent the tab's first visit started, so the next read gives the row's.
        nextStarted(main);
        lv.getAdapter().getView(0, null, lv).performClick();
        CloudChannelsActivity channels = start(CloudChannelsActivity.class, nextStarted(main));
        ViewPager pages = channels.findViewById(R.id.viewpager);
        // The backend's data gives this cloud two channel pages.
        assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2));
        assertEquals("云要闻", pages.getAdapter().getPageTitle(0).toString());
        // the first channel's news
        assertTrue(waitFor(() -> withText(pages, "社区开展志愿服务活动") != null));
        channels.findViewById(R.id.iv_ab_menu).performClick();
        Intent detail = nextStarted(channels);
        assertEquals(CloudDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first of my clouds is 401, passed to the detail screen in the extra named id.
        assertEquals("401", detail.getStringExtra("id"));
    }

    @Test
    public void followingAndPinningThenUnfollowingLeavesMyCloudsAsTheyWere() {
        // Read before any change, so the final step can compare against it.
        List<String> before = myCloudNames();
        CloudDetailActivity detail = openDetail("402");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_attention).getVisibility());
        detail.findViewById(R.id.btn_attention).performClick();
        assertTrue(waitFor(() -> detail.findViewById(R.id.ll_attentioned).getVisibility() == View.VISIBLE));
        closeAll();
        List<String> following = myCloudNames();
        // A newly followed cloud is appended last, and the list grows by exactly one.
        assertEquals("街道云", following.get(following.size() - 1));
        assertEquals(before.size() + 1, following.size());

        // a pinned cloud comes first in my clouds
        CloudDetailActivity pin = openDetail("402");
        ((SwitchCompat) pin.findViewById(R.id.cloud_top_switch)).setChecked(true);
        // The switch change goes to the server, so the test waits until the screen's mChannel
        // reports the pin.
        assertTrue(waitFor(() -> pin.mChannel.getInteractive().isTop()));
        closeAll();
        // After a fresh start the pinned cloud leads my clouds.
        assertEquals("街道云", myCloudNames().get(0));

        CloudDetailActivity again = openDetail("402");
        again.findViewById(R.id.iv_ab_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The unfollow entry is found by its text in the menu dialog; afterwards the follow button
        // shows again.
        withText(menu.getWindow().getDecorView(), "不再关注").performClick();
        assertTrue(waitFor(() -> again.findViewById(R.id.btn_attention).getVisibility() == View.VISIBLE));
        closeAll();
        // Same names in the same order as before, so neither the follow nor the pin remains after
        // the unfollow.
        assertEquals(before, myCloudNames());
    }

    @Test
    public void pinAndDefaultAreKeptAndTheDefaultCloudTabSurvivesARestart() {
        CloudDetailActivity detail = openDetail("401");
        SwitchCompat top = detail.findViewById(R.id.cloud_top_switch);
        SwitchCompat def = detail.findViewById(R.id.cloud_default_switch);
        assertFalse(def.isChecked());
        // Toggled rather than set, so the test holds whichever pin state the data starts with;
        // pinned keeps the new state.
        top.setChecked(!top.isChecked());
        boolean pinned = top.isChecked();
        assertTrue(waitFor(() -> detail.mChannel.getInteractive().isTop() == pinned));
        def.setChecked(true);
        // The default is set once the model holds a default cloud.
        assertTrue(waitFor(() -> CloudUpModel.getDefaultCloudUp() != null));
        closeAll();
        CloudDetailActivity reopened = openDetail("401");
        assertEquals(pinned, ((SwitchCompat) reopened.findViewById(R.id.cloud_top_switch)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.cloud_default_switch)).isChecked());
        // turning the phone rebuilds the screen, its switches restored on before the cloud loads again
        reopened.recreate();
        ShadowLooper.idleMainLooper();
        closeAll();

        // a new start asks the server for the default: the tab shows its icon, then its channels
        CloudUpModel.reloadDefaultCloud();
        MainActivity main = start(MainActivity.class, null);
        View cloudIcon = main.findViewById(R.id.iv_tab_4);
        assertTrue(waitFor(() -> cloudIcon.getVisibility() == View.VISIBLE));
        assertEquals("401", CloudUpModel.getDefaultCloudUp().getId());
        cloudIcon.performClick();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab_云端");
        assertTrue(waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("default") != null));
        // a tap on the selected cloud tab swaps the default cloud for my clouds, and back
        main.findViewById(R.id.btn_tab_4).performClick();
        assertTrue(waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("myCloud") != null));
        main.findViewById(R.id.iv_tab_4).performClick();
        assertTrue(waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("default") != null));

        // switching the default off (from the default cloud's menu) turns the open tab back to my clouds
        child(tab, "default").findViewById(R.id.iv_ab_menu).performClick();
        CloudDetailActivity off = detail(nextStarted(main));
        ((SwitchCompat) off.findViewById(R.id.cloud_default_switch)).setChecked(false);
        // The open tab turns to my clouds once the default is switched off.
        assertTrue(waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("myCloud") != null));
        // The tab button stays visible after the default is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_tab_4).getVisibility());
        ((SwitchCompat) off.findViewById(R.id.cloud_top_switch)).setChecked(!pinned);
        // Sets the pin opposite to pinned, which is its state before the test, and waits for the
        // server to confirm it.
        assertTrue(waitFor(() -> off.mChannel.getInteractive().isTop() != pinned));
    }

    @Test
    public void theBottomButtonOfACloudWithAMailboxOpensTheChairmansMail() {
        CloudChannelsActivity channels = openChannels("402");
        View bottom = channels.findViewById(R.id.iv_bottom_button);
        ViewPager pages = channels.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> pages.getAdapter() != null));
        // Clicked only once the pager has an adapter, that is, once the cloud's channels have
        // loaded.
        bottom.performClick();
        Intent mail = nextStarted(channels);
        assertEquals(ZhuxiMailActivity.class.getName(), mail.getComponent().getClassName());
        ZhuxiMailActivity form = start(ZhuxiMailActivity.class, mail);
        // The mail form shows as a fragment tagged zhuxi_mail in the started activity.
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("zhuxi_mail"));
    }

    @Test
    public void anotherDefaultReplacesTheFirstAfterTheUserConfirms() {
        CloudDetailActivity first = openDetail("401");
        ((SwitchCompat) first.findViewById(R.id.cloud_default_switch)).setChecked(true);
        assertTrue(waitFor(() -> CloudUpModel.getDefaultCloudUp() != null));
        closeAll();
        CloudDetailActivity second = openDetail("402");
        // The second cloud is followed and confirmed followed before it is made the default.
        second.findViewById(R.id.btn_attention).performClick();
        assertTrue(waitFor(() -> second.findViewById(R.id.ll_attentioned).getVisibility() == View.VISIBLE));
        ((SwitchCompat) second.findViewById(R.id.cloud_default_switch)).setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The default becomes 402 only after the confirm dialog's positive button is pressed.
        assertTrue(waitFor(() -> "402".equals(CloudUpModel.getDefaultCloudUp().getId())));
        closeAll();
        // Cloud 401's default switch is now off.
        assertFalse(((SwitchCompat) openDetail("401").findViewById(R.id.cloud_default_switch)).isChecked());
        closeAll();

        // unfollowing the default leaves no default on the server
        CloudDetailActivity again = openDetail("402");
        again.findViewById(R.id.iv_ab_menu).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不再关注").performClick();
        // The local default clears first; a fresh load from the server must then report neither a
        // cloud nor an error.
        assertTrue(waitFor(() -> CloudUpModel.getDefaultCloudUp() == null));
        boolean[] none = {false};
        CloudUpModel.loadDefaultCloudUp((cloud, error) -> none[0] = error == null && cloud == null);
        assertTrue(waitFor(() -> none[0]));
    }
}
