/*
 * Tests the IPTV TV and radio screens under Robolectric, one test on each live stream with replays
 * from the seven-day programme lists, plus a failing radio stream. firstChannel switches a media
 * tab's type in the shared MainTabsModel before opening it, and tearDown restores both types and
 * stops background audio, so no test inherits another's setup. Streams are prepared by
 * ShadowMediaPlayer only for full URLs registered through playable(). Replays are checked through
 * the getWise4Url request's type and startTime. dayList and compact derive dates from the current
 * time, so the expected values move with the clock.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.media.AudioTest;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.fusion_media.MediaTest;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 44: IPTV TV channels live or replayed with the 7-day programme list; radio in the background service. */
@RunWith(AppTestRunner.class)
public class IptvTest {
    /**
     * The endpoint that hands out stream URLs; its last request shows which channel or replay was
     * asked for.
     */
    static final String URL = "/v3/fdl/crypt/getWise4Url";

    @Before
    public void onWifi() {
        // Each test starts on Wi-Fi, as AudioTest.wifi sets it.
        AudioTest.wifi();
    }

    @After
    public void tearDown() {
        // the services play on in the background otherwise
        MediaKits.stopAudio();
        // Closing comes before restoring types, and the restore undoes the setType calls in
        // firstChannel, because MainTabsModel outlives each test.
        closeAll();
        MainTabsModel.get().getTab("301").setType("mediaTV");
        MainTabsModel.get().getTab("302").setType("mediaRadio");
    }

    static void playable(String path) {
        // The source must match the full URL the app plays, host included; the MediaInfo gives a
        // one-hour duration (3600000 ms) and a 10 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("easymake.host") + path),
                new ShadowMediaPlayer.MediaInfo(3600000, 10));
    }

    /** The media tab's child of that id, set up as the given IPTV type, opened by its button: its first channel row. */
    static View firstChannel(String tabId, String type, int button) {
        MainActivity main = start(MainActivity.class, null);
        // The type is changed before the child is opened so that the opened fragment lists IPTV
        // channels.
        MainTabsModel.get().getTab(tabId).setType(type);
        RecyclerView rv = MediaTest.openChild(MediaTest.openMediaTab(main), button, tabId).getView().findViewById(R.id.rv_menu);
        // Channel rows load asynchronously, so the first row is read only once one is attached.
        assertTrue(waitFor(() -> rv.getChildCount() > 0));
        return rv.getChildAt(0);
    }

    /** The TV channel row (the first that TelevisionFragment lists), and the detail it opens. */
    static TelevisionDetailActivity openTvChannel(View row) {
        // The title check confirms that the row belongs to the expected first channel before it is
        // clicked.
        assertEquals("和平新闻综合", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        // The row's context is MainActivity, which started the detail intent.
        Intent intent = nextStarted((MainActivity) row.getContext());
        // The live stream is registered before the activity starts, because playback begins as the
        // activity opens.
        playable("/live/tv1.m3u8");
        return start(TelevisionDetailActivity.class, intent);
    }

    /** The programme list of the day that many days back, as the day tab's page shows it. */
    static ListView dayList(ViewPager pager, int daysBack) {
        // The multiplication is done in long arithmetic; for daysBack 6 it goes back 518400000 ms,
        // and the yyyy-MM-dd result is matched against the start of each page's first programme
        // time.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysBack * 86400000L));
        // Only attached pager pages are scanned, so the day must be the current page or a
        // neighbour built beside it; otherwise the result is null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView lv = pager.getChildAt(i).findViewById(R.id.listview);
            if (((Program) lv.getAdapter().getItem(0)).getStartTime().startsWith(date)) {
                return lv;
            }
        }
        return null;
    }

    static String compact(int daysBack) {
        // Gives the yyyyMMdd day that prefixes the replay times, such as compact(6) + "070000" for
        // 07:00 six days back.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - daysBack * 86400000L));
    }

    @Test
    public void tvChannelPlaysLiveAndShowsSevenDaysWithTodaySelected() {
        View row = firstChannel("301", "iptvTV", R.id.tab_jjxq);
        final TelevisionDetailActivity tv = openTvChannel(row);
        assertTrue(waitFor(() -> tv.videoView.url != null && tv.videoView.url.endsWith("/live/tv1.m3u8")));
        assertTrue(AppTestRunner.BACKEND.lastRequest(URL).get("id").equals("tv1"));
        final TextView[] days = new TextView[7];
        int[] ids = {R.id.tv_week1, R.id.tv_week2, R.id.tv_week3, R.id.tv_week4, R.id.tv_week5, R.id.tv_week6, R.id.tv_week7};
        for (int i = 0; i < 7; i++) {
            days[i] = tv.findViewById(ids[i]);
        }
        // The day tabs are labelled once the programme data arrives.
        assertTrue(waitFor(() -> days[6].getText().length() > 0));
        ViewPager pager = tv.findViewById(R.id.viewpager);
        // Today is the last of the seven days, at index 6, and the selected day's tab is disabled.
        assertEquals(6, pager.getCurrentItem());
        assertFalse(days[6].isEnabled());
        // the channel list names as on air the programme that today's list shows live
        ShadowLooper.idleMainLooper();
        ListView today = dayList(pager, 0);
        String live = null;
        // The loop keeps the last programme marked live in today's list.
        for (int i = 0; i < today.getAdapter().getCount(); i++) {
            if (((Program) today.getAdapter().getItem(i)).isLive()) {
                live = ((Program) today.getAdapter().getItem(i)).getText();
            }
        }
        assertEquals("正在直播:" + live, ((TextView) row.findViewById(R.id.tv_sub_title)).getText().toString());
        days[0].performClick();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(days[0].isEnabled());
        // Selecting day 0 disables its tab and enables today's again.
        assertTrue(days[6].isEnabled());

        // a programme six days back replays from its start to its end
        ShadowLooper.idleMainLooper();
        ListView day = dayList(pager, 6);
        // The 07:00 to 08:00 replay URL six days back is registered before the click starts it.
        playable("/live/tv1.m3u8?start=" + compact(6) + "070000&end=" + compact(6) + "080000");
        // A fresh row for the second programme is built from the adapter and clicked, so the row
        // does not need to be attached.
        day.getAdapter().getView(1, null, day).performClick();
        // A replay asks with type onlineback and the programme's start as startTime.
        assertTrue(waitFor(() -> "onlineback".equals(AppTestRunner.BACKEND.lastRequest(URL).get("type"))));
        assertEquals(compact(6) + "070000", AppTestRunner.BACKEND.lastRequest(URL).get("startTime"));
        assertTrue(waitFor(() -> tv.videoView.url != null && tv.videoView.url.endsWith("?start=" + compact(6) + "070000&end=" + compact(6) + "080000")));
    }

    /** The first radio channel that RadioFragment lists, and the screen it opens. */
    static RadioActivity openFirstRadioChannel() {
        // The radio tab 302 is set to iptvRadio and opened through the tab_tv button.
        View row = firstChannel("302", "iptvRadio", R.id.tab_tv);
        row.performClick();
        Intent intent = nextStarted((MainActivity) row.getContext());
        return start(RadioActivity.class, intent);
    }

    @Test
    public void radioPlaysLiveInTheServicePausesThenReplaysAndGoesToTheNextProgramme() {
        playable("/live/fm1.m3u8");
        final RadioActivity radio = openFirstRadioChannel();
        assertTrue(waitFor(() -> radio.getPlayer() != null && radio.getPlayer().isRadioPlaying()));
        assertEquals("fm1", AppTestRunner.BACKEND.lastRequest(URL).get("id"));
        final RadioDetailFragment detail = (RadioDetailFragment) radio.getSupportFragmentManager().findFragmentById(R.id.fragment_detail);
        // The play button is selected while the radio plays, and clicking it pauses the radio.
        assertTrue(waitFor(() -> detail.binding.ivRadioPlay.isSelected()));
        detail.binding.ivRadioPlay.performClick();
        assertTrue(waitFor(() -> !radio.getPlayer().isRadioPlaying()));
        // yesterday's second programme replays, and "next" goes on to the one after it
        radio.swapList(null);
        ViewPager pager = radio.findViewById(R.id.viewpager);
        // The seven day pages must exist before yesterday's list can be found.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7));
        ShadowLooper.idleMainLooper();
        ListView day = dayList(pager, 1);
        playable("/live/fm1.m3u8?start=" + compact(1) + "070000&end=" + compact(1) + "080000");
        // The next programme's 08:00 to 12:00 stream is registered too, because the next button
        // moves on to it.
        playable("/live/fm1.m3u8?start=" + compact(1) + "080000&end=" + compact(1) + "120000");
        day.getAdapter().getView(1, null, day).performClick();
        assertTrue(waitFor(() -> (compact(1) + "070000").equals(AppTestRunner.BACKEND.lastRequest(URL).get("startTime"))));
        assertTrue(waitFor(() -> radio.getPlayer().isRadioPlaying()));
        ShadowLooper.idleMainLooper();
        // The next button asks for the following programme, whose startTime is 080000.
        detail.binding.ivRadioNext.performClick();
        assertTrue(waitFor(() -> (compact(1) + "080000").equals(AppTestRunner.BACKEND.lastRequest(URL).get("startTime"))));
        assertTrue(waitFor(() -> radio.getPlayer().isRadioPlaying()));
    }

    @Test
    public void aRadioStreamThatFailsIsReportedToTheScreen() {
        // Preparing the live radio source throws this IOException, so the player reports an error.
        ShadowMediaPlayer.addException(DataSource.toDataSource(System.getProperty("easymake.host") + "/live/fm1.m3u8"),
                new java.io.IOException("no such stream"));
        final RadioActivity radio = openFirstRadioChannel();
        // the play button shows "loading" from before the stream's URL is asked until the player's error clears it
        assertTrue(waitFor(() -> AppTestRunner.BACKEND.lastRequest(URL) != null));
        final RadioDetailFragment detail = (RadioDetailFragment) radio.getSupportFragmentManager().findFragmentById(R.id.fragment_detail);
        assertTrue(waitFor(() -> !detail.binding.ivRadioPlay.isSelected()));
        assertFalse(radio.getPlayer().isRadioPlaying());
    }
}
