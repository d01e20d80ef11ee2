/*
 * Receives AudioPlayer state changes; each callback passes the player so one listener can serve
 * several players.
 */
package cn.com.ralvazo.easymakeapp.media;

public interface MediaStateListener {
    void onComplete(AudioPlayer audioPlayer);

    void onError(AudioPlayer audioPlayer, Exception e);

    void onLoading(AudioPlayer audioPlayer);

    void onPause(AudioPlayer audioPlayer);

    void onStart(AudioPlayer audioPlayer);

    void onStop(AudioPlayer audioPlayer);
}
