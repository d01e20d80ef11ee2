/*
 * Plays one TV channel's radio audio, either live or as back-play of a past program, and reports
 * its state to a RadioListener. Each play request first resolves a stream URL through IPTVLoader,
 * then playAudio builds an AudioPlayer whose callbacks flow back through MyMediaStateListener.
 * Back-play position is tracked by MyProgressThread against startTime and endTime, which
 * playProgram sets and playLive clears. Only one URL request and one AudioPlayer are held at a
 * time; starting a new load cancels the pending one and releases the current player first. Audio
 * focus is taken when playback starts and dropped on permanent focus loss or release.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.iptv.IPTVAnalytics;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.iptv.controller.ProgramHolderImpl;
import cn.com.ralvazo.easymakeapp.iptv.controller.ProgressThread;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RadioPlayer implements RadioController {
    /**
     * Parses the program start and end strings; seekFormat renders positions and end times as a
     * time of day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat seekFormat = new SimpleDateFormat("HH:mm:ss");

    MyProgressThread progressThread;
    ProgramHolderImpl programHolder;

    RadioListener radioListener;
    Context context;

    /**
     * startTime and endTime are set only for a back-play program and are null in live mode, which
     * the progress and seek methods test for.
     */
    Calendar startTime;
    Calendar endTime;

    // 播放时间
    Calendar playTime;
    /**
     * Non-null only while a stream is open; pause, stop, focus loss and errors release it and set
     * it back to null.
     */
    AudioPlayer audioPlayer;
    /**
     * Non-null only while a URL request is pending; each callback clears it before acting, so
     * isRadioPlaying stops counting the load.
     */
    ENCancelable loadUrlRequest;

    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;


    public RadioPlayer(Context context, TvChannel tvChannel) {
        this.context = context;
        programHolder = new ProgramHolderImpl(tvChannel);
        progressThread = new MyProgressThread();
    }



    void _onEnd() {
        IPTVAnalytics.endPlayRadio();
    }

    /**
     * Sends the current program's id and text, the playback start time as yyyyMMddHHmmss, and the
     * live flag to analytics, using an empty string for any value that is missing.
     */
    void _onStart() {
        Program program = programHolder().getCurProgram();
        IPTVAnalytics.playRadio(programHolder().getChannel().getId(),
                program == null ? "" : program.getId(),
                program == null ? "" : program.getText(),
                playTime == null ? "" : new SimpleDateFormat("yyyyMMddHHmmss").format(playTime.getTime()),
                programHolder().isLive());
    }

    void abandonAudioFocus() {
        if (audioFocusChangeListener != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(audioFocusChangeListener);
            audioFocusChangeListener = null;
        }
    }

    /**
     * A null channel never matches; otherwise the ids are compared with TextUtils.equals, so two
     * null ids also count as equal.
     */
    boolean checkChannel(TvChannel tvChannel) {
        if (tvChannel == null) {
            return false;
        }
        return TextUtils.equals(programHolder.getChannel().getId(), tvChannel.getId());
    }

    public long getCurrentPositionWhenPlaying() {
        return progressThread.getCurPosition();
    }

    public long getDuration() {
        return progressThread.getDuration();
    }

    /**
     * Returns the fraction of the back-play program played, capped at 1, and 1 in live mode or
     * with no time window. For example, 1,800,000 ms into a 3,600,000 ms program gives 0.5.
     */
    @Override
    public float getProgress() {
        if (isLive()) {
            return 1;
        }
        if (startTime == null || endTime == null) {
            return 1;
        }
        return Math.min(getCurrentPositionWhenPlaying() * 1f / getDuration(), 1);
    }

    @Override
    public String getProgressText() {
        if (isLive()) {
            return "直播";

        }

        long position = getCurrentPositionWhenPlaying();
        // Without a start time, the raw position is formatted directly. Otherwise it is added to
        // the program start, so 90,000 ms after 10:00:00 shows 10:01:30.
        if (startTime == null) {
            return seekFormat.format(position);
        }
        else {
            Calendar c = Calendar.getInstance();
            c.setTime(startTime.getTime());
            c.add(Calendar.MILLISECOND, (int) position);
            return seekFormat.format(c.getTime());
        }
    }

    @Override
    public String getTotalText() {
        // In live mode, or with no end time, this shows the current clock time.
        if (isLive() || endTime == null) {
            Calendar calendar = Calendar.getInstance();
            return seekFormat.format(calendar.getTime());
        }
        else {
            return seekFormat.format(endTime.getTime());
        }
    }

    public boolean isLive() {
        return programHolder.isLive();
    }

    public boolean isPlaying() {
        return audioPlayer == null ? false : audioPlayer.isPlaying();
    }

    @Override
    public boolean isRadioPlaying() {
        // Counts as playing while a URL is still loading, so the UI treats a pending load as
        // active.
        boolean b = isPlaying() || loadUrlRequest != null;
        LogUtils.d("RadioPlayer", "isRadioPlaying=>" + b);
        return b;
    }

    /**
     * Cancels any pending load and releases the current player before requesting a back-play URL
     * for the window start to end. Without a network it returns silently, and unlike playLive it
     * does not call loadError.
     */
    void loadBackUrl(Date start, Date end) {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
        stop();
        if (!DeviceUtils.isNetworkConnection(context)) {
            return;
        }
        if (radioListener != null) {
            radioListener.startLoading();
        }
        // On success the URL goes to playAudio; on failure the listener gets loadError and no
        // player is created.
        loadUrlRequest = IPTVLoader.get(context).loadOnlineBackPlayUrl(programHolder.getChannel().getId(), true, start, end, new Callback<String>() {
            @Override
            public void onComplete(String s, IError error) {
                loadUrlRequest = null;
                if (error == null) {
                    playAudio(s);
                }
                else {
                    if (radioListener != null) {
                        radioListener.loadError();
                    }
                }
            }
        });
    }

    void loadLiveUrl() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
        stop();
        if (radioListener != null) {
            radioListener.startLoading();
        }
        loadUrlRequest = IPTVLoader.get(context).loadOnlinePlayUrl(programHolder.getChannel().getId(), true, new Callback<String>() {
            @Override
            public void onComplete(String s, IError error) {
                loadUrlRequest = null;
                if (error == null) {
                    playAudio(s);
                } else {
                    if (radioListener != null) {
                        radioListener.loadError();
                    }
                }
            }
        });
    }

    /**
     * A pending URL load is always cancelled. With no player, only the listener is told the player
     * has paused. A live stream is released instead of paused, so play() later reloads the live
     * URL.
     */
    @Override
    public void pause() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
        if (audioPlayer == null) {
            if (radioListener != null) {
                radioListener.onPause(this);
            }
            return;
        }
        if (isLive()) { // 直播不能暂停
            audioPlayer.release();
            audioPlayer = null;
        }
        else {
            audioPlayer.pause();
        }
    }

    @Override
    public void play() {
        if (isLive()) {
            playLive();
        } else {
            // With no player open, a saved position above zero resumes back-play there through the
            // long seek overload. Otherwise the current program starts from its beginning.
            if (audioPlayer == null) {
                long cp = progressThread.getCurPosition();
                if (cp > 0) {
                    seekProgress(cp);
                } else {
                    playProgram(programHolder.getCurProgram());
                }
            } else {
                audioPlayer.start();
            }
        }
    }

    /**
     * Replaces any existing player with a new one for the URL. The progress thread is started only
     * once and advances only in back-play mode. Focus is requested before playback, but
     * requestAudioFocus does nothing if a focus listener is already held.
     */
    void playAudio(String url) {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (!progressThread.isRunning()) {
            progressThread.start();
        }
        progressThread.setProgressing(!isLive());
        requestAudioFocus();
        audioPlayer = new AudioPlayer(context, url);
        audioPlayer.setMediaStateListener(new MyMediaStateListener());
        audioPlayer.openAudio();
        audioPlayer.start();
    }

    @Override
    public void playLast(boolean isUser) {
        Program program = programHolder.getLastProgram(isUser);
        if (program != null) {
            stop();
            playProgram(program);
        }
    }

    /**
     * Without a network, loadError is reported and the current state is left as it is. Otherwise
     * the program and times are cleared and the progress range is set to 0..Integer.MAX_VALUE. The
     * listener receives loadProgram(null) before the live URL is loaded.
     */
    public void playLive() {
        if (!DeviceUtils.isNetworkConnection(context)) {
            if (radioListener != null) {
                radioListener.loadError();
            }
            return;
        }
        programHolder.setProgram(null);
        startTime = null;
        endTime = null;
        playTime = null;
        progressThread.setupTime(0, Integer.MAX_VALUE);
        if (radioListener != null) {
            radioListener.loadProgram(null);
        }
        loadLiveUrl();
    }

    /**
     * Does nothing in live mode. The position is reset to 0 before the next program is chosen. A
     * program whose time flag for now is positive is not played, the same test playProgram uses,
     * and the listener gets onPause instead.
     */
    @Override
    public void playNext(boolean isUser) {
        if (isLive()) {
            return;
        }
        stop();
        progressThread.setCurPosition(0);
        Program program = programHolder.getNextProgram(isUser);
        boolean isNeedPlay = program != null && program.getTimeFlag(Calendar.getInstance()) <= 0;
        if (isNeedPlay) {
            playProgram(program);
        } else {
            if (radioListener != null) {
                radioListener.onPause(this);
            }
        }
    }

    /**
     * Returns false for a null program, no network, a positive time flag, or unparseable times. A
     * live program switches to live mode and returns true.
     */
    @Override
    public boolean playProgram(Program program) {
        if (program == null) {
            return false;
        }
        if (!DeviceUtils.isNetworkConnection(context)) {
            return false;
        }
        if (program.isLive()) {
            playLive();
            return true;
        }
        if (program.getTimeFlag(Calendar.getInstance()) > 0) {
            return false;
        }
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            start.setTime(format.parse(program.getStartTime()));
            end.setTime(format.parse(program.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // playTime and startTime share one Calendar here; the long seek replaces playTime with a
        // new object, so startTime keeps the program start.
        programHolder.setProgram(program);
        playTime = start;
        startTime = start;
        endTime = end;
        // The duration is end minus start; for example, 10:00:00 to 11:00:00 gives 3,600,000 ms.
        progressThread.setupTime(0, end.getTimeInMillis() - start.getTimeInMillis());
        if (radioListener != null) {
            radioListener.loadProgram(program);
        }
        loadBackUrl(start.getTime(), end.getTime());
        return true;
    }

    @Override
    public void playRadio(TvChannel channel) {
    }

    @Override
    public IProgramHolder programHolder() {
        return programHolder;
    }

    /**
     * Stops the progress thread, cancels any load and releases the player. The listener gets
     * onStop before it is dropped, and audio focus is abandoned last.
     */
    public void release() {
        if (progressThread != null) {
            progressThread.stopMe();
        }
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (radioListener != null) {
            radioListener.onStop(this);
        }
        radioListener = null;
        abandonAudioFocus();
    }

    /**
     * Returns -1 when a focus listener is already held or the request throws; otherwise it returns
     * the AudioManager result. The listener field is set before the request, so a failed request
     * still blocks later attempts until abandonAudioFocus runs.
     */
    int requestAudioFocus() {
        if (audioFocusChangeListener != null) {
            return -1;
        }
        audioFocusChangeListener = new MyOnAudioFocusChangeListener();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            return audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void seekProgress(float progress) {
        // Converts a 0..1 fraction into milliseconds; for example, 0.25 of 3,600,000 gives a seek
        // to 900,000.
        seekProgress((long) (getDuration() * progress));
    }

    /**
     * Only back-play can seek. A position at or beyond the duration moves on to the next program.
     * Otherwise only whole seconds are added to the start, so 90,500 ms starts the stream 90 s in,
     * and a new URL is loaded for the rest of the window.
     */
    @Override
    public void seekProgress(long position) {
        if (isLive() || startTime == null) {
            return;
        }
        if (position >= progressThread.getDuration()) {
            playNext(true);
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(startTime.getTime());
        c.add(Calendar.SECOND, (int) (position / 1000));
        playTime = c;

        progressThread.setupTime(position, progressThread.getDuration());
        loadBackUrl(playTime.getTime(), endTime.getTime());
    }

    /**
     * Used by start() to resume at the saved playTime. The position is derived as the calendar
     * minus the program start, and the stream is reloaded from that moment.
     */
    public void seekProgress(Calendar c) {
        if (isLive() || startTime == null) {
            return;
        }
        playTime = c;
        long position = c.getTimeInMillis() - startTime.getTimeInMillis();
        progressThread.setupTime(position, progressThread.getDuration());
        loadBackUrl(playTime.getTime(), endTime.getTime());
    }

    public void setRadioListener(RadioListener radioListener) {
        this.radioListener = radioListener;
    }

    /**
     * Acts only when nothing is playing. An open player is resumed. With no player, a program is
     * played from its start if there is no playTime, and otherwise resumed at playTime.
     */
    public void start() {
        if (!isPlaying()) {
            if (isLive()) {
                playLive();
            } else {
                if (audioPlayer == null) {
                    if (playTime == null) {
                        playProgram(programHolder.getCurProgram());
                    }
                    else {
                        seekProgress(playTime);
                    }
                } else {
                    audioPlayer.start();
                }
            }
        }
    }

    /**
     * Records the end of playback and releases the player without notifying the listener;
     * stopRadio is the variant that also sends onStop.
     */
    public void stop() {
        _onEnd();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void stopRadio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (radioListener != null) {
            radioListener.onStop(this);
        }
    }

    class MyMediaStateListener implements MediaStateListener {
        @Override
        public void onComplete(AudioPlayer mediaPlayer) {
            if (radioListener != null) {
                radioListener.onComplete(RadioPlayer.this);
            }
            _onEnd();
        }

        /**
         * The player is released only if the failing instance is still the current one, so an
         * error from an older player cannot clear a newer one. A behind-live-window error restarts
         * through start(); any other error is passed to the listener.
         */
        @Override
        public void onError(AudioPlayer mediaPlayer, Exception e) {
            if (audioPlayer == mediaPlayer) {
                audioPlayer.release();
                audioPlayer = null;
            }
            _onEnd();
            if (ExoPlayerKits.isBehindLiveWindowException(e)) {
                start();
            }
            else if (radioListener != null) {
                radioListener.onError(RadioPlayer.this);
            }
        }

        @Override
        public void onLoading(AudioPlayer mediaPlayer) {
            if (radioListener != null) {
                radioListener.onLoading(RadioPlayer.this);
            }
        }

        @Override
        public void onPause(AudioPlayer mediaPlayer) {
            if (radioListener != null) {
                radioListener.onPause(RadioPlayer.this);
            }
            _onEnd();
        }

        @Override
        public void onStart(AudioPlayer mediaPlayer) {
            if (radioListener != null) {
                radioListener.onStart(RadioPlayer.this);
            }
            _onStart();
        }

        @Override
        public void onStop(AudioPlayer mediaPlayer) {
            if (radioListener != null) {
                radioListener.onStop(RadioPlayer.this);
            }
            _onEnd();
        }
    }

    /**
     * Any focus loss releases the player. Only a permanent loss also abandons focus, which clears
     * the listener so the next playAudio requests focus again.
     */
    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d("RadioPlayer", "onAudioFocusChange=>" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (audioPlayer != null) {
                        audioPlayer.release();
                        audioPlayer = null;
                    }
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        abandonAudioFocus();
                    }
                    break;
            }
        }
    }

    /**
     * Gives ProgressThread the player's play state and advances to the next program as a
     * user-initiated step.
     */
    class MyProgressThread extends ProgressThread {
        @Override
        protected boolean isPlaying() {
            return RadioPlayer.this.isPlaying();
        }

        @Override
        protected void playNext() {
            RadioPlayer.this.playNext(true);
        }
    }
}
