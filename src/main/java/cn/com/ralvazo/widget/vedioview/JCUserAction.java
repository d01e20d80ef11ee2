/*
 * Event codes handed to the app-wide hook together with the url, screen type and setUp objects.
 */
package cn.com.ralvazo.widget.vedioview;

/**
 * 播放器上的用户操作和播放事件的回调，由 JCVideoPlayer.setJcUserAction 设置。
 */
public interface JCUserAction {

    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;
    /**
     * 开始播放
     */
    int ON_START_PLAY = 101;

    /**
     * objects is the array given to setUp, passed through as is.
     */
    void onEvent(int type, String url, int screen, Object... objects);
}
