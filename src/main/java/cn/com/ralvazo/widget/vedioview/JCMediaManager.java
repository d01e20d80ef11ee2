/*
 * Holds the one ExoPlayer shared by every player view and the one TextureView it draws into.
 * JCVideoPlayer sets CURRENT_PLAYING_URL, calls newTextureView() and then prepare(), and attaches
 * the texture view to its container. When the surface texture becomes available, the player gets a
 * Surface. Player state changes become JCMediaPlayerListener calls, and the prepared and buffering
 * flags keep each callback from repeating. savedSurfaceTexture outlives view moves, so a
 * reattached texture view keeps drawing into the same buffer.
 */
package cn.com.ralvazo.widget.vedioview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import cn.com.ralvazo.widget.EMWidget;
import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

/**
 * 全局唯一的播放器：播放 CURRENT_PLAYING_URL，画面画在 textureView 上，事件交给当前的播放控件。
 */
public class JCMediaManager implements Player.EventListener, TextureView.SurfaceTextureListener {

    /**
     * Set before prepare(); a null or empty value makes prepare() stop right after releasing the
     * old player.
     */
    public static String CURRENT_PLAYING_URL;
    public static TextureView textureView;
    /**
     * The first texture received since the last newTextureView(); kept when the view detaches so
     * it can be put back when the view is attached again.
     */
    static SurfaceTexture savedSurfaceTexture;

    /**
     * Created lazily without locking on first instance() call.
     */
    static JCMediaManager instance;

    public SimpleExoPlayer simpleExoPlayer;
    /**
     * Built from savedSurfaceTexture and given to each new player in prepare(), so a player
     * created after the texture arrived still gets a surface.
     */
    Surface surface;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Turns true at the first STATE_READY; buffering is tracked only after that, so the initial
     * load is never reported as buffering.
     */
    boolean prepared;
    boolean buffering;

    public static JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /**
     * 放掉上一个播放器，为 CURRENT_PLAYING_URL 新建一个并开始加载，加载好后自动播放。
     */
    public void prepare() {
        // Releasing first means prepare() always replaces the previous player, even for the same
        // URL.
        releaseMediaPlayer();
        if (TextUtils.isEmpty(CURRENT_PLAYING_URL)) {
            return;
        }
        prepared = false;
        buffering = false;
        // Uses the stored widget context when present, otherwise the texture view's application
        // context; textureView exists by then when newTextureView() was called first.
        Context context = EMWidget.context != null ? EMWidget.context : textureView.getContext().getApplicationContext();
        simpleExoPlayer = (SimpleExoPlayer) ExoPlayerKits.createPlayer(context);
        simpleExoPlayer.addListener(this);
        // If no surface exists yet, onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
        // Set before prepare so playback starts as soon as enough data is buffered.
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.prepare(ExoPlayerKits.buildMediaSource(context, Uri.parse(CURRENT_PLAYING_URL), mainHandler, null));
    }

    public void releaseMediaPlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        // Reset so the next player reports onPrepared again.
        prepared = false;
        buffering = false;
    }

    public void start() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    public void seekTo(long positionMs) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.seekTo(positionMs);
        }
    }

    public long getCurrentPosition() {
        return simpleExoPlayer == null ? 0 : simpleExoPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return simpleExoPlayer == null ? 0 : simpleExoPlayer.getDuration();
    }

    static JCMediaPlayerListener listener() {
        // Looked up on every event, so events go to whichever view JCVideoPlayerManager returns at
        // that moment; with none, the event is dropped.
        return JCVideoPlayerManager.getCurrentJcvdOnSecondFloor();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        JCMediaPlayerListener listener = listener();
        if (listener == null) {
            return;
        }
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // BUFFERING before the first READY is the initial load and is not reported; a
                // later one reports onBufferingStart once, until READY ends it.
                if (prepared && !buffering) {
                    buffering = true;
                    listener.onBufferingStart();
                }
                break;
            case Player.STATE_READY:
                if (!prepared) {
                    prepared = true;
                    // 加载中被暂停的，控件保持暂停状态
                    if (playWhenReady) {
                        listener.onPrepared();
                    }
                } else if (buffering) {
                    buffering = false;
                    listener.onBufferingEnd();
                }
                break;
            case Player.STATE_ENDED:
                // prepared stays true after the end, so replay goes through prepare(), which
                // resets it.
                listener.onAutoCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        JCMediaPlayerListener listener = listener();
        if (listener != null) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // First texture since newTextureView(): wrap it in a Surface and give it to any current
        // player.
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);
            if (simpleExoPlayer != null) {
                simpleExoPlayer.setVideoSurface(surface);
            }
        } else if (textureView != null && textureView.getSurfaceTexture() != savedSurfaceTexture) {
            // 画面换到另一个容器（如全屏）时继续用原来的画布
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // 画布留着，等 textureView 重新挂到界面上时再用
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * 换一个新的 textureView，旧画布不再使用。
     */
    static void newTextureView(Context context) {
        // Removes the old view from its parent so only the new one can be attached.
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        if (savedSurfaceTexture != null) {
            // Released here because onSurfaceTextureDestroyed keeps them; clearing both lets the
            // next onSurfaceTextureAvailable start fresh.
            savedSurfaceTexture.release();
            savedSurfaceTexture = null;
        }
        if (instance().surface != null) {
            instance().surface.release();
            instance().surface = null;
        }
        textureView = new TextureView(context);
        // The singleton listens to every new texture view.
        textureView.setSurfaceTextureListener(instance());
    }
}
