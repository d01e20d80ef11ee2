// Stand-in for the ExoPlayer 2.8 library's SimpleExoPlayer (com.google.android.exoplayer2).
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a media source through the platform MediaPlayer. prepare goes to STATE_BUFFERING, then
 * STATE_READY (playing if play-when-ready is set) and STATE_ENDED at the end; listeners hear each
 * change, and a failure as onPlayerError with a TYPE_SOURCE exception.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean prepared;
    private boolean released;
    private Surface surface;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
                setPlaybackState(STATE_READY);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlaybackState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setPlaybackState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setPlaybackState(STATE_READY);
                }
                return false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new IOException("MediaPlayer error " + what + "," + extra));
                return true;
            }
        });
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        mediaPlayer.setAudioAttributes(new android.media.AudioAttributes.Builder()
                .setContentType(audioAttributes.contentType)
                .setUsage(audioAttributes.usage)
                .build());
    }

    /** The surface video is drawn on; null for none. */
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (!released) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** Plays once ready when true, pauses when false. */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState != STATE_ENDED) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /** Starts loading the source's media; the outcome comes to the listeners. */
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        prepared = false;
        mediaPlayer.reset();
        mediaPlayer.setSurface(surface);
        setPlaybackState(STATE_BUFFERING);
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // like the library, a source that cannot be read is reported later, not from prepare()
            final IOException cause = e instanceof IOException ? (IOException) e : new IOException(e);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    fail(cause);
                }
            });
        }
    }

    /** Moves to the position in milliseconds; after the end, playback can go on from there. */
    public void seekTo(long positionMs) {
        if (!prepared || released) {
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == STATE_ENDED) {
            if (playWhenReady) {
                mediaPlayer.start();
            }
            setPlaybackState(STATE_READY);
        }
    }

    public long getCurrentPosition() {
        return prepared && !released ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** The duration in milliseconds, C.TIME_UNSET until the media is prepared (a live stream has 0). */
    public long getDuration() {
        return prepared && !released ? Math.max(0, mediaPlayer.getDuration()) : C.TIME_UNSET;
    }

    /** Stops playback and drops the loaded media; prepare loads again. */
    public void stop() {
        if (released) {
            return;
        }
        prepared = false;
        mediaPlayer.reset();
        setPlaybackState(STATE_IDLE);
    }

    /** Stops and frees the player; listeners hear nothing more. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        listeners.clear();
        mediaPlayer.release();
    }

    private void setPlaybackState(int state) {
        if (released || playbackState == state) {
            return;
        }
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void fail(IOException cause) {
        if (released) {
            return;
        }
        prepared = false;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setPlaybackState(STATE_IDLE);
    }
}
