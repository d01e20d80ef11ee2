/*
 * Contract between the shared player and a player view; JCVideoPlayer implements every method and
 * maps each event to one of its CURRENT_STATE values.
 */
package cn.com.ralvazo.widget.vedioview;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * JCMediaManager 把播放器的事件交给当前的播放控件。
 */
public interface JCMediaPlayerListener {

    void onPrepared();

    void onBufferingStart();

    void onBufferingEnd();

    void onAutoCompletion();

    /**
     * 播放被释放，控件回到初始状态。
     */
    void onCompletion();

    /**
     * what and extra are numeric error codes; JCVideoPlayer passes -10000 for both when an
     * ExoPlayer error arrives.
     */
    void onError(int what, int extra);

    void onPlayerError(ExoPlaybackException error);

    /**
     * 控件所在的屏幕：0 列表，1 普通，2 全屏。
     */
    int getScreenType();

    String getUrl();
}
