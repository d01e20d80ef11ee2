/*
 * Plays an audio news item through the app's media layer, with Robolectric's media player shadow
 * deciding how the stream behaves. Before the screen opens, each test registers the AUDIO source
 * with either a duration and preparation delay or an exception. openAudioNews opens the item and
 * taps play; MediaKits.getAudio then gives the handler whose state the assertions poll. Every test
 * runs on a faked wifi network and stops the audio before closeAll.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AudioNewsActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.newsdetail.NewsDetailTest.openNews;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: an audio news item plays through the bound audio service (MediaKits, AudioHandler, PlayAudioService). */
@RunWith(AppTestRunner.class)
public class AudioTest {
    /**
     * Built from the host property the runner sets when its class loads, so it points at the local
     * backend. It must equal the URL the screen plays, because the shadow looks up media info by
     * data source.
     */
    static final String AUDIO = System.getProperty("easymake.host") + "/img/news.png?media=audio";

    @Before
    public void onWifi() {
        wifi();
    }

    /** On mobile data the players ask first; these tests play on wifi. */
    public static void wifi() {
        // Reports a connected wifi network as the active one, so the players never reach their
        // mobile-data prompt.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // the services play on in the background otherwise
        MediaKits.stopAudio();
        closeAll();
    }

    /** The audio news screen, bound to the audio service (each start() hands it a new service, so the tap plays there). */
    static AudioNewsActivity openAudioNews() {
        AudioNewsActivity audio = openNews("音频：早间新闻", AudioNewsActivity.class);
        // Lets the screen's pending posts run, including the service binding, before the play
        // button is pressed.
        ShadowLooper.idleMainLooper();
        audio.findViewById(R.id.iv_play).performClick();
        return audio;
    }

    @Test
    public void audioNewsPlaysInTheServiceAndPausesAndResumes() {
        // MediaInfo(120000, 10) describes a 120 s stream that takes 10 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(120000, 10));
        final AudioNewsActivity audio = openAudioNews();
        final AudioHandler handler = MediaKits.getAudio();
        assertTrue(waitFor(() -> handler.isPlaying(AUDIO)));
        assertTrue(audio.findViewById(R.id.iv_play).isSelected());
        // The looper is drained before each press so the previous state change has reached the
        // button's selection.
        ShadowLooper.idleMainLooper();
        audio.findViewById(R.id.iv_play).performClick();
        assertTrue(waitFor(() -> !handler.isPlaying()));
        ShadowLooper.idleMainLooper();
        audio.findViewById(R.id.iv_play).performClick();
        assertTrue(waitFor(() -> handler.isPlaying(AUDIO)));
    }

    @Test
    public void aSeekMadeWhileTheAudioLoadsIsWhereItPlaysFrom() {
        // the audio takes a second to load, and the user drags the bar to its middle meanwhile
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(120000, 1000));
        final AudioNewsActivity audio = openAudioNews();
        SeekBar bar = audio.findViewById(R.id.radio_seekbar);
        // Half of the bar. With the 120000 ms duration this maps to 60000 ms, the position the
        // check below requires playback to reach.
        bar.setProgress(bar.getMax() / 2);
        // setProgress alone does not call the release callback, so the listener's stop-tracking
        // call is made by hand, as lifting a finger would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        final AudioHandler handler = MediaKits.getAudio();
        assertTrue(waitFor(() -> handler.isPlaying(AUDIO) && handler.getProgress()[0] >= 60000));
    }

    @Test
    public void aStreamThatFailsIsReportedToTheScreen() {
        // Every attempt to open this source throws the IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(AUDIO), new java.io.IOException("no such stream"));
        final AudioNewsActivity audio = openAudioNews();
        // The button is selected at once on the tap, before the failure comes back and clears it.
        assertTrue(audio.findViewById(R.id.iv_play).isSelected());
        assertTrue(waitFor(() -> !audio.findViewById(R.id.iv_play).isSelected()));
        assertFalse(MediaKits.getAudio().isPlaying());
    }
}
