/*
 * Holds two shared static player slots, a first one and a second one, and picks which one is
 * current. The second slot wins whenever it is non-null; otherwise the first is used, and either
 * may be null. Calling putSecondFloor(null) therefore hands the current role back to the first
 * slot.
 */
package cn.com.ralvazo.widget.vedioview;

/**
 * 记录正在播放的控件：一楼是页面里的控件，二楼是全屏时盖在上面的控件。
 */
public class JCVideoPlayerManager {

    static JCVideoPlayer FIRST_FLOOR_JCVD;
    static JCVideoPlayer SECOND_FLOOR_JCVD;

    public static void putFirstFloor(JCVideoPlayer jcVideoPlayer) {
        FIRST_FLOOR_JCVD = jcVideoPlayer;
    }

    public static void putSecondFloor(JCVideoPlayer jcVideoPlayer) {
        SECOND_FLOOR_JCVD = jcVideoPlayer;
    }

    public static JCVideoPlayer getFirstFloor() {
        return FIRST_FLOOR_JCVD;
    }

    public static JCVideoPlayer getSecondFloor() {
        return SECOND_FLOOR_JCVD;
    }

    /**
     * 当前接收播放事件的控件：有全屏控件时是它，否则是一楼的控件。
     */
    public static JCMediaPlayerListener getCurrentJcvdOnSecondFloor() {
        return SECOND_FLOOR_JCVD != null ? SECOND_FLOOR_JCVD : FIRST_FLOOR_JCVD;
    }

    /**
     * Same choice as getCurrentJcvdOnSecondFloor, but typed as JCVideoPlayer and visible only
     * inside the package.
     */
    static JCVideoPlayer getCurrentJcvd() {
        return SECOND_FLOOR_JCVD != null ? SECOND_FLOOR_JCVD : FIRST_FLOOR_JCVD;
    }

    /**
     * 两层控件都回到初始状态并清空记录。
     */
    public static void completeAll() {
        // The second slot is completed and cleared before the first; each slot is nulled only
        // after its onCompletion call returns.
        if (SECOND_FLOOR_JCVD != null) {
            SECOND_FLOOR_JCVD.onCompletion();
            SECOND_FLOOR_JCVD = null;
        }
        if (FIRST_FLOOR_JCVD != null) {
            FIRST_FLOOR_JCVD.onCompletion();
            FIRST_FLOOR_JCVD = null;
        }
    }
}
