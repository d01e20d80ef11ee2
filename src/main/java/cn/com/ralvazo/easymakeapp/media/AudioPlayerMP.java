/*
 * Plays one audio URL with the platform MediaPlayer, using the same state constants and
 * mState/mNextState scheme as AudioPlayer but with no buffering state. openAudioAsync posts a
 * loading notice and runs _openAudio, with its blocking prepare(), on a new thread. MediaPlayer
 * then calls onPrepared, onCompletion and onError on this object. onPrepared starts playback only
 * while mNextState still asks for it. Notices posted through handler run on the Looper of the
 * thread that constructed the object, so that thread must have one.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import cn.com.ralvazo.widget.tools.LogUtils;

public class AudioPlayerMP implements MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener,MediaPlayer.OnPreparedListener {

    MediaPlayer mMediaPlayer;
    MediaStateListener mediaStateListener;

    static final String LOG_TAG = "AuidoPlayer";
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_ERROR = -1;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_IDLE = 0;

    int mState;
    int mNextState = STATE_PLAYING;
    boolean isPrepared;

    float mWaitSeek;
    private String mUrl;
    Object tag;
    /**
     * Handler() binds to the constructing thread's Looper, so work posted from the open thread
     * lands on that thread.
     */
    private Handler handler = new Handler();

    public AudioPlayerMP(String audioUrl) {
        this.mUrl = audioUrl;
    }

    private void _onCompletion() {
        if (mediaStateListener != null) {
        }
    }

    private void _onError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaStateListener != null) {
                }
            }
        });
    }

    private void _onLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaStateListener != null) {
                }
            }
        });

    }

    private void _onPause() {
        if (mediaStateListener != null) {
        }
    }

    private void _onStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaStateListener != null) {
                }
            }
        });

    }

    void _openAudio() {
        // This guard lets only an idle player open; any other state returns at once.
        if (mState != STATE_IDLE)
            return;
        mState = STATE_PREPARING;
        try {
            mMediaPlayer = new MediaPlayer();
            // API 21 and later select the music stream through AudioAttributes, and earlier
            // versions use setAudioStreamType.
            if (21 <= Build.VERSION.SDK_INT)
                mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build());
            else
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            // After an error, release resets mState to IDLE and drops the listener.
            _onError();
            release();
        }
    }

    public String getAudioUrl() {
        return mUrl;
    }

    public int getCurrentPosition() {
        return (mMediaPlayer != null && isPrepared()) ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return (mMediaPlayer != null && isPrepared()) ? mMediaPlayer.getDuration() : 0;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isPlaying() {
        // With no buffering state, only a preparation that should end in playback counts as
        // playing besides PLAYING itself.
        return
                STATE_PLAYING == mState ||
                        (STATE_PREPARING == mState && STATE_PLAYING == mNextState);
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isPreparing() {
        return STATE_PREPARING == mState;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mState = STATE_PLAYBACK_COMPLETED;
        _onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // ERROR is set first, and then release resets the state to IDLE. Returning true marks the
        // error as handled, so MediaPlayer does not go on to call onCompletion.
        mState = mNextState = STATE_ERROR;
        _onError();
        release();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if (mState == STATE_PREPARING)
            mState = STATE_PREPARED;
        // If the caller paused during preparation, mNextState is PAUSED, so the player stays
        // PREPARED instead of starting.
        if (mNextState == STATE_PLAYING)
            start();
    }

    void openAudioAsync() {
        _onLoading();
        // Each call starts a new thread; once one has moved mState out of IDLE, later calls return
        // at once in _openAudio.
        new Thread(new Runnable() {
            @Override
            public void run() {
                _openAudio();
            }
        }).start();
    }

    public void pause() {
        LogUtils.e("mylog", "pause", new Exception());
        // Only a playing player is paused; otherwise the call just records PAUSED so a pending
        // onPrepared will not start playback.
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSED;
            mNextState = STATE_IDLE;
            mMediaPlayer.pause();
            _onPause();
        }
        mNextState = STATE_PAUSED;
    }

    public void release() {
        LogUtils.e("mylog", "release", new Exception());
        // As in AudioPlayer, the playing flag is read before the state reset so a pause is
        // reported only for audio that was playing.
        boolean playing = isPlaying();
        if (mMediaPlayer != null) {
            try {
                // Exceptions from reset are ignored so that release and the null assignment still
                // run.
                mMediaPlayer.reset();
            } catch (Exception e) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mState = mNextState = STATE_IDLE;
        if (playing)
            _onPause();
        mediaStateListener = null;
    }

    public void seekTo(float seekPercent) {
        if (mState != STATE_IDLE && mState != STATE_ERROR) {
            // A seek made while preparing is stored and applied by start once the duration is
            // available.
            if (mState == STATE_PREPARING) {
                mWaitSeek = seekPercent;
            } else {
                mMediaPlayer.seekTo((int) (mMediaPlayer.getDuration() * seekPercent));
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
        // In the completed state, MediaPlayer.start plays again from the beginning, so no rewind
        // is needed here.
        if (STATE_PREPARED == mState
                || STATE_PAUSED == mState
                || STATE_PLAYBACK_COMPLETED == mState) {
            mState = STATE_PLAYING;
            mNextState = STATE_IDLE;
            mMediaPlayer.start();
            _onStart();
            if (mWaitSeek > 0) {
                // MediaPlayer positions are int milliseconds, for example 0.25 of 240000 ms seeks
                // to 60000 ms.
                mMediaPlayer.seekTo((int) (mWaitSeek * mMediaPlayer.getDuration()));
                mWaitSeek = 0;
            }
        }
        mNextState = STATE_PLAYING;
    }

    public void startAndSeekTo(float seekPos) {
        start();
        if (STATE_PLAYING == mState)
            mMediaPlayer.seekTo((int) (mMediaPlayer.getDuration() * seekPos));
        else
            mWaitSeek = seekPos;
    }
}
