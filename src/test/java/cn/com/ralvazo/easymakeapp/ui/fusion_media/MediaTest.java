/*
 * Exercises MainActivity's media tab under Robolectric. openMediaTab switches to the tab, and
 * openChild taps one of its child buttons and fetches the child fragment by the tag media_tab_
 * plus the tab id. Each test then checks that child's list, player or web page. Several tests
 * reshape MainTabsModel.get() by removing children, clearing them or changing a tab's type, and
 * undo the change in a finally block so that later tests see the original set-up even when an
 * assertion fails. playable registers media with ShadowMediaPlayer before a player opens it,
 * giving each URL a known duration.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.extools.TypeParser;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 41-43: the media tab, its child tabs, the e-paper, TV and radio programmes, Xiqing live. */
@RunWith(AppTestRunner.class)
public class MediaTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** Opens MainActivity's media tab (the third) and returns it. */
    public static FusionMediaFragment openMediaTab(MainActivity main) {
        // Button three selects the media tab; fl_content holds the new fragment only after the
        // transaction runs, hence the wait.
        main.findViewById(R.id.btn_tab_3).performClick();
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FusionMediaFragment));
        return (FusionMediaFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Taps the child tab button (by position, as FusionMediaFragment pairs them) and returns the child it shows. */
    public static Fragment openChild(FusionMediaFragment media, int button, String tabId) {
        // The button must be selected right after the click. The child is read by tag, so a
        // missing child comes back as null instead of failing here, and callers check its type.
        media.getView().findViewById(button).performClick();
        assertTrue(media.getView().findViewById(button).isSelected());
        return media.getChildFragmentManager().findFragmentByTag("media_tab_" + tabId);
    }

    @Test
    public void mediaTabShowsTheEpaperFirstAndSharesIt() {
        final MainActivity main = start(MainActivity.class, null);
        FusionMediaFragment media = openMediaTab(main);
        TextView paperTab = media.getView().findViewById(R.id.tab_tjrb);
        assertEquals("报纸", paperTab.getText().toString());
        assertTrue(paperTab.isSelected());
        // The child for tab id 303 exists without any tap because it is the one shown first.
        Fragment paper = media.getChildFragmentManager().findFragmentByTag("media_tab_303");
        assertTrue(paper instanceof EpaperFragment);
        WebView web = paper.getView().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/newspaper/paper.html"));

        paper.getView().findViewById(R.id.iv_share_paper).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's content view holds a container whose first child is the first row of share
        // targets; that row's first entry is tapped. It must dismiss the sheet and show a toast
        // reporting that the app is not installed.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        firstRow.getChildAt(0).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("未安装微信"));
    }

    @Test
    public void aMediaTabWithThreeChildrenShowsThemOnItsFirstButtons() {
        final MainActivity main = start(MainActivity.class, null);
        // the media tab set up without its live child, so one button is left over
        List<UITab> children = MainTabsModel.get().getTab("300").getChildren();
        UITab live = children.remove(3);
        try {
            FusionMediaFragment media = openMediaTab(main);
            assertTrue(media.getView().findViewById(R.id.tab_tjrb).isSelected());
            assertTrue(media.getChildFragmentManager().findFragmentByTag("media_tab_303") instanceof EpaperFragment);
            assertTrue(openChild(media, R.id.tab_tv, "302") instanceof BeiChenRadioFragment);
        } finally {
            children.add(live);
        }
    }

    /** The media the stand-in backend's item names, registered with Robolectric's MediaPlayer. */
    static void playable(String media, int durationMs) {
        // The key is the URL the backend's media items use: the easymake.host system property,
        // then /img/news.png?media= and the name. MediaInfo takes the duration and a 10 ms
        // preparation delay; for example, playable("fm3202", 120000) gives a two-minute file that
        // the radio screen shows as 00:02:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("easymake.host") + "/img/news.png?media=" + media),
                new ShadowMediaPlayer.MediaInfo(durationMs, 10));
    }

    static View childWithText(RecyclerView rv, String text) {
        // Only attached children are searched, so a row scrolled off screen is not found; the
        // first row whose texts contain the text is returned, otherwise null.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tvTabListsColumnsAndAnEpisodePlays() {
        final MainActivity main = start(MainActivity.class, null);
        FusionMediaFragment media = openMediaTab(main);
        final RecyclerView rv = openChild(media, R.id.tab_jjxq, "301").getView().findViewById(R.id.rv);
        assertTrue(waitFor(() -> childWithText(rv, "北辰新闻栏目") != null));
        // The list's combined text must begin with that column's name followed by a |, so that
        // column is listed first.
        assertTrue(texts(rv).startsWith("北辰新闻|"));
        childWithText(rv, "北辰新闻栏目").performClick();
        Intent intent = nextStarted(main);
        assertEquals(BcPlayTvActivity.class.getName(), intent.getComponent().getClassName());

        playable("tv3102", 60000);
        final BcPlayTvActivity play = start(BcPlayTvActivity.class, intent);
        final TextView program = play.findViewById(R.id.tv_title);
        // The title joins the programme name and its date once the episode has loaded.
        assertTrue(waitFor(() -> "北辰新闻 12月16日".equals(program.getText().toString())));
        assertTrue(play.videoView.url.endsWith("media=tv3102"));
        // on mobile data the player asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Playback starts only after the dialog's positive button is pressed.
        assertTrue(waitFor(() -> play.videoView.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING));
    }

    @Test
    public void radioTabListsProgrammesAndOnePlaysAndPauses() {
        final MainActivity main = start(MainActivity.class, null);
        FusionMediaFragment media = openMediaTab(main);
        final RecyclerView rv = openChild(media, R.id.tab_tv, "302").getView().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> childWithText(rv, "北辰之声节目") != null));
        assertTrue(texts(rv).startsWith("北辰之声|"));
        childWithText(rv, "北辰之声节目").performClick();
        Intent intent = nextStarted(main);
        assertEquals(BcPlayRadioActivity.class.getName(), intent.getComponent().getClassName());

        playable("fm3202", 120000);
        final BcPlayRadioActivity play = start(BcPlayRadioActivity.class, intent);
        // The audio player is created asynchronously, so both its existence and its playing state
        // are polled.
        assertTrue(waitFor(() -> play.audioPlayer != null && play.audioPlayer.isPlaying()));
        assertTrue(waitFor(() -> "00:02:00".equals(((TextView) play.findViewById(R.id.tv_duration)).getText().toString())));
        // The first tap pauses at once. The main looper is idled before the second tap so queued
        // work has run, and resuming is awaited.
        play.findViewById(R.id.iv_play).performClick();
        assertFalse(play.audioPlayer.isPlaying());
        ShadowLooper.idleMainLooper();
        play.findViewById(R.id.iv_play).performClick();
        assertTrue(waitFor(() -> play.audioPlayer.isPlaying()));
    }

    @Test
    public void liveTabListsOnlyLiveItemsAndOneOpensItsDetail() {
        final MainActivity main = start(MainActivity.class, null);
        FusionMediaFragment media = openMediaTab(main);
        final LiveMoreFragment live = (LiveMoreFragment) openChild(media, R.id.tab_radio, "304");
        final RecyclerView rv = live.getView().findViewById(R.id.rv_list);
        // Rows arrive after loading, and the first row must be the live item.
        assertTrue(waitFor(() -> rv.getChildCount() > 0));
        assertTrue(texts(rv.getChildAt(0)).contains("西青直播：运河灯会"));
        // the channel's topic item (not live) is left out
        assertEquals(2, live.mAdapter.getItemCount());
        rv.getChildAt(0).performClick();
        Intent intent = nextStarted(main);
        assertEquals(QXLiveDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The live stream is registered with a duration of 0.
        playable("live3401", 0);
        final QXLiveDetailActivity detail = start(QXLiveDetailActivity.class, intent);
        final View page = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> texts(page).contains("西青直播：运河灯会")));
        JCVideoPlayer video = page.findViewById(R.id.videoView);
        assertTrue(video.url.endsWith("media=live3401"));
    }

    @Test
    public void aSingleLiveTabShowsItsFirstLiveItemInPlace() {
        final MainActivity main = start(MainActivity.class, null);
        // the same channel set up as one live item instead of a list
        UITab tab = MainTabsModel.get().getTab("304");
        // TYPE_QX_LIVE_DAN makes the same tab id 304 open a LiveSingleFragment. finally sets it
        // back to TYPE_QX_LIVE_DUO, the list type that
        // liveTabListsOnlyLiveItemsAndOneOpensItsDetail expects.
        tab.setType(TypeParser.TYPE_QX_LIVE_DAN);
        try {
            FusionMediaFragment media = openMediaTab(main);
            // Registered before openChild so the media is known when the single fragment loads it.
            playable("live3401", 0);
            final Fragment single = openChild(media, R.id.tab_radio, "304");
            assertTrue(single instanceof LiveSingleFragment);
            assertTrue(waitFor(() -> texts(single.getView()).contains("西青直播：运河灯会")));
            JCVideoPlayer video = single.getView().findViewById(R.id.videoView);
            assertTrue(video.url.endsWith("media=live3401"));
        } finally {
            tab.setType(TypeParser.TYPE_QX_LIVE_DUO);
        }
    }

    @Test
    public void aMediaTabWithoutChildrenShowsTheXiqingTvAndRadio() {
        final MainActivity main = start(MainActivity.class, null);
        // the media tab set up without children, as a build with the fixed Xiqing pages has it
        List<UITab> children = MainTabsModel.get().getTab("300").getChildren();
        // A copy is kept because clear empties the shared list itself; finally adds the kept
        // children back in their old order.
        List<UITab> kept = new ArrayList<>(children);
        children.clear();
        try {
            FusionMediaFragment media = openMediaTab(main);
            playable("qxtv", 0);
            // With no children, the tv button carries tab id 2 and must be labelled as the Xiqing
            // TV page, and the radio button carries tab id 3.
            final QXTvFragment tv = (QXTvFragment) openChild(media, R.id.tab_tv, "2");
            assertEquals("西青电视", ((TextView) media.getView().findViewById(R.id.tab_tv)).getText().toString());
            assertTrue(waitFor(() -> texts(tv.getView()).contains("西青电视直播")));
            assertTrue(tv.videoView.url.endsWith("media=qxtv"));

            playable("qxfm", 60000);
            final QXRadioFragment radio = (QXRadioFragment) openChild(media, R.id.tab_radio, "3");
            assertTrue(waitFor(() -> texts(radio.getView()).contains("FM107.5 西青之声")));
            // The first tap starts playback through audioPlayer.mediaPlayer. The second tap stops
            // it and leaves audioPlayer null, unlike the pause on the programme radio screen.
            radio.ivPlay.performClick();
            assertTrue(waitFor(() -> radio.audioPlayer.mediaPlayer != null && radio.audioPlayer.mediaPlayer.isPlaying()));
            radio.ivPlay.performClick();
            assertNull(radio.audioPlayer);
        } finally {
            children.addAll(kept);
        }
    }
}
