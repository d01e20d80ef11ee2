package cn.com.ralvazo.easymakeapp.iptv.media;

import android.os.Binder;

import cn.com.ralvazo.easymakeapp.media.MediaStateListener;

/**
 * What PlayRadioService hands to RadioHandler: play, pause, seek and progress of its audio player.
 */
public class RadioBinder extends Binder {

    private PlayRadioService service;

    public RadioBinder(PlayRadioService service) {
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

    public void play(String url, RadioNotificationBean radioNotificationBean, Object tag) {
        service.startPlay(url, radioNotificationBean, tag);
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
