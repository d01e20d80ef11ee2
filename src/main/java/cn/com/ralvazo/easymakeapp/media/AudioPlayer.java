/*
 * Plays one audio URL with ExoPlayer, keeps its own state in mState and mNextState, and reports
 * transitions to a single MediaStateListener. openAudio builds and prepares the player with
 * playWhenReady set. MyListener then maps ExoPlayer states onto _onPrepared, _onStart,
 * _onCompletion and _onBuffing. A delayed errorRunnable on the private handler thread turns
 * buffering that lasts a minute into an error. mNextState records what the caller wants once
 * preparing or buffering ends, and mWaitSeek holds a fractional seek that is applied when playback
 * reaches the playing state. release tears down the player and quits the thread, and a later
 * _openAudio starts a fresh thread.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class AudioPlayer {

    static final String LOG_TAG = "AudioPlayer";
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_ERROR = -1;
    private static final int STATE_BUFFERING = 6;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_IDLE = 0;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    Context context;
    Object tag;
    private String mUrl;
    int mState;
    /**
     * Starts as PLAYING, so a freshly opened player counts as playing in isPlaying while it is
     * still preparing.
     */
    int mNextState = STATE_PLAYING;
    MediaStateListener mediaStateListener;
    /**
     * A fraction of the duration waiting to be applied; zero means no seek is pending.
     */
    float mWaitSeek;
    boolean isPrepared;
    /**
     * Declared volatile so the null written by release is visible to other threads that read the
     * field.
     */
    volatile SimpleExoPlayer exoPlayer;
    private Handler mMediaHandler;
    /**
     * A quit Looper cannot run again, so release sets this and _openAudio creates a new
     * HandlerThread before building the next player.
     */
    private boolean mMediaThreadQuit;

    public AudioPlayer(Context context, String audioUrl) {
        this.context = context;
        this.mUrl = audioUrl;
        // The thread runs from construction on; it carries the media source events and the
        // buffering timeout.
        HandlerThread handlerThread = new HandlerThread(LOG_TAG);
        handlerThread.start();
        mMediaHandler = new Handler(handlerThread.getLooper());
    }

    private void _onBuffing() {
        // Remembers the state buffering interrupted, so PLAYING then buffering still counts as
        // playing. When buffering starts during preparation, mNextState keeps the caller's request
        // instead.
        if (mState != STATE_PREPARING)
            mNextState = mState;
        mState = STATE_BUFFERING;
        if (mediaStateListener != null)
            mediaStateListener.onLoading(this);
    }

    private void _onCompletion() {
        mState = STATE_PLAYBACK_COMPLETED;
        if (mediaStateListener != null)
            mediaStateListener.onComplete(this);
    }

    private void _onError(Exception e) {
        ENLog.e(this, "_onError", e);
        // Setting both fields to ERROR makes isPlaying false and makes seekTo ignore calls.
        mState = mNextState = STATE_ERROR;
        if (mediaStateListener != null)
            mediaStateListener.onError(this, e);
    }

    private void _onLoading() {
        if (mediaStateListener != null)
            mediaStateListener.onLoading(this);
    }

    private void _onPause() {
        mState = STATE_PAUSED;
        if (mediaStateListener != null)
            mediaStateListener.onStop(this);
    }

    private void _onPrepared() {
        isPrepared = true;
        // Only preparing or buffering is promoted. A READY report while paused leaves mState as
        // PAUSED, and while playing _onStart sets PLAYING.
        if (mState == STATE_PREPARING || mState == STATE_BUFFERING)
            mState = STATE_PREPARED;
    }

    private void _onStart() {
        mState = STATE_PLAYING;
        if (mediaStateListener != null)
            mediaStateListener.onStart(this);
    }

    void _openAudio() {
        // Only an idle player, either new or released, opens; a repeat call while preparing
        // returns at once.
        if (mState != STATE_IDLE)
            return;
        mState = STATE_PREPARING;
        if (mMediaThreadQuit) {
            HandlerThread handlerThread = new HandlerThread(LOG_TAG);
            handlerThread.start();
            mMediaHandler = new Handler(handlerThread.getLooper());
            mMediaThreadQuit = false;
        }
        try {
            exoPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(BANDWIDTH_METER));

            AudioAttributes.Builder audioAttributes1 = new AudioAttributes.Builder();
            audioAttributes1.setContentType(C.CONTENT_TYPE_MUSIC);
            audioAttributes1.setUsage(C.USAGE_MEDIA);
            exoPlayer.setAudioAttributes(audioAttributes1.build());
            exoPlayer.addListener(new MyListener());
            // The player starts by itself once ready, and MyListener then reports the start.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.prepare(ExoPlayerKits.buildMediaSource(context, Uri.parse(mUrl), mMediaHandler, new MyMediaSourceEventListener()));
        } catch (Exception e) {
            // _onError reports the failure, then release resets mState to IDLE and drops the
            // listener, so isError is false afterwards.
            _onError(e);
            release();
        }
    }

    public String getAudioUrl() {
        return mUrl;
    }

    public long getCurrentPosition() {
        // This returns 0 until the first READY callback, because isPrepared is set only there.
        return exoPlayer != null && isPrepared() ? exoPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return exoPlayer != null && isPrepared() ? exoPlayer.getDuration() : 0;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isComplete() {
        return STATE_PLAYBACK_COMPLETED == mState;
    }

    public boolean isError() {
        return STATE_ERROR == mState;
    }

    public boolean isPlaying() {
        // If the caller pauses during buffering, mNextState becomes PAUSED and this returns false
        // even though buffering goes on.
        return STATE_PLAYING == mState || ((STATE_PREPARING == mState || STATE_BUFFERING == mState) && STATE_PLAYING == mNextState);
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isPreparing() {
        return STATE_PREPARING == mState;
    }

    public void openAudio() {
        ENLog.d(LOG_TAG, "openAudio=>" + mUrl);
        // The listener hears onLoading before the player exists, so it can show progress while the
        // player is being built.
        _onLoading();
        _openAudio();
    }

    public void pause() {
        if (exoPlayer != null) {
            // With playWhenReady false, a later READY callback does not report a start, and
            // _onPause leaves mState at PAUSED.
            exoPlayer.setPlayWhenReady(false);
            _onPause();
        }
        // This is set even without a player, so isPlaying stays false for a pending preparation.
        mNextState = STATE_PAUSED;
    }

    public synchronized void release() {
        // The playing flag is captured before the state reset, so the listener gets a pause only
        // if audio was playing. The listener is cleared last so that this notice still reaches it.
        boolean playing = isPlaying();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        // A pending timeout is cancelled so it cannot report an error for a player that is already
        // released.
        mMediaHandler.removeCallbacks(errorRunnable);
        mMediaHandler.getLooper().quit();
        mMediaThreadQuit = true;
        mState = mNextState = STATE_IDLE;
        if (playing)
            _onPause();
        mediaStateListener = null;
    }

    /**
     * seekPercent is a fraction of the duration: 0.25 of 200000 ms seeks to 50000 ms. While
     * preparing, or while the duration is unknown, it is stored and applied when playback starts.
     */
    public void seekTo(float seekPercent) {
        if (mState != STATE_IDLE && mState != STATE_ERROR) {
            // ExoPlayer reports C.TIME_UNSET until the duration is known, so the fraction is
            // stored and applied once playback starts.
            if (mState == STATE_PREPARING || exoPlayer.getDuration() == C.TIME_UNSET) {
                mWaitSeek = seekPercent;
            } else {
                exoPlayer.seekTo((long) (exoPlayer.getDuration() * seekPercent));
            }
        }
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        this.mediaStateListener = mediaStateListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void start() {
        // Only prepared, paused or completed players can start. A completed one is rewound to 0
        // first so it plays again.
        if (STATE_PREPARED == mState
                || STATE_PAUSED == mState
                || STATE_PLAYBACK_COMPLETED == mState) {
            if (STATE_PLAYBACK_COMPLETED == mState)
                exoPlayer.seekTo(0);
            mState = STATE_PLAYING;
            mNextState = STATE_IDLE;
            exoPlayer.setPlayWhenReady(true);
            _onStart();
            // Applies a seek stored earlier, for example 0.5 of 180000 ms seeks to 90000 ms.
            if (mWaitSeek > 0) {
                exoPlayer.seekTo((long) (mWaitSeek * exoPlayer.getDuration()));
                mWaitSeek = 0;
            }
        }
        // mNextState ends as PLAYING whether or not start took effect, so isPlaying reports the
        // request while preparing or buffering.
        mNextState = STATE_PLAYING;
    }

    /**
     * If start() did not reach PLAYING, the seek is kept and applied when playback starts.
     */
    public void startAndSeekTo(float seekPos) {
        start();
        if (STATE_PLAYING == mState)
            exoPlayer.seekTo((long) (exoPlayer.getDuration() * seekPos));
        else
            mWaitSeek = seekPos;
    }

    class MyListener implements Player.EventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            _onError(error);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            LogUtils.d(LOG_TAG, "onPlayerStateChanged=>" + playWhenReady + "," + playbackState);
            // Every state change cancels the pending timeout and only a new BUFFERING state posts
            // another, so leaving buffering within 60 s cancels the error.
            mMediaHandler.removeCallbacks(errorRunnable);
            if (Player.STATE_READY == playbackState) {
                _onPrepared();
                // A READY report with playWhenReady false, as after pause, marks the player
                // prepared without reporting a start.
                if (playWhenReady) {
                    _onStart();
                    // By READY the duration is known, so a seek stored during preparation can now
                    // be turned into milliseconds.
                    if (mWaitSeek > 0) {
                        exoPlayer.seekTo((long) (mWaitSeek * exoPlayer.getDuration()));
                        mWaitSeek = 0;
                    }
                }
            } else if (Player.STATE_ENDED == playbackState) {
                _onCompletion();
            } else if (Player.STATE_BUFFERING == playbackState) {
                _onBuffing();
                // Buffering longer than a minute is reported as a timeout error
                mMediaHandler.postDelayed(errorRunnable, 60 * 1000);
            }
        }
    }

    Runnable errorRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs on mMediaHandler's thread, so a timeout reaches the listener's onError
            // from that thread.
            _onError(ExoPlaybackException.createForSource(new SocketTimeoutException()));
        }
    };

    /**
     * Every callback is empty, so load events never change mState or reach the listener.
     */
    class MyMediaSourceEventListener implements MediaSourceEventListener {
        @Override
        public void onMediaPeriodCreated(int i, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onMediaPeriodReleased(int i, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onLoadStarted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCompleted(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadCanceled(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadError(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {

        }

        @Override
        public void onReadingStarted(int i, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onUpstreamDiscarded(int i, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onDownstreamFormatChanged(int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

        }
    }
}
