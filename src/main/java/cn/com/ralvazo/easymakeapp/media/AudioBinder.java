package cn.com.ralvazo.easymakeapp.media;

import android.os.Binder;


/**
 * What PlayAudioService hands to AudioHandler: play, pause, seek and progress of its audio player.
 */
public class AudioBinder extends Binder {

    private PlayAudioService service;

    public AudioBinder(PlayAudioService service) {
        this.service = service;
    }

    public boolean checkTag(Object tag) {
        return service.checkTag(tag);
    }

    /**
     * {position, duration} in ms, or null when nothing is loaded.
     */
    public long[] getProgress() {
        return service.getProgress();
    }

    public boolean isPlaying() {
        return service.isPlaying();
    }

    public boolean isPlaying(Object tag) {
        return service.isPlaying(tag);
    }

    public void play(String url, Object tag) {
        service.startPlay(url, tag);
    }

    public void start() {
        service.startPlay();
    }

    public void pause() {
        service.pausePlay();
    }

    public void stop() {
        service.stopPlay();
    }

    /**
     * p is the share (0..1) of the audio to seek to.
     */
    public void seekTo(float p) {
        service.seekTo(p);
    }

    public void startAndSeekTo(float p) {
        service.startAndSeekTo(p);
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        service.setMediaStateListener(mediaStateListener);
    }
}
