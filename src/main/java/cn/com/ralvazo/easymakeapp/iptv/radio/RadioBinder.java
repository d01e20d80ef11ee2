/*
 * Forwards each RadioController call to the RadioService it was built with, so screens that bind
 * the service drive playback through this one object. Every method delegates straight to the
 * service. Only setProgramDateList adds logic: it passes the list to the service's current program
 * holder and drops it when there is none.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import android.os.Binder;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.ui.iptv.UIProgramDate;

import java.util.List;

/**
 * What RadioService hands to the screens that bind it: the player controls of the service.
 */
public class RadioBinder extends Binder implements RadioController {

    /**
     * Set once in the constructor; every call dereferences it, so a null service makes each method
     * throw NullPointerException.
     */
    private RadioService service;

    public RadioBinder(RadioService service) {
        this.service = service;
    }

    /**
     * Makes the channel current without playing it.
     */
    public void enterChannel(TvChannel channel) {
        service.enterChannel(channel);
    }

    public boolean isChannelPlaying(TvChannel channel) {
        return service.isChannelPlaying(channel);
    }

    public void setRadioListener(RadioListener radioListener) {
        service.setRadioListener(radioListener);
    }

    public void setProgramDateList(List<UIProgramDate> list) {
        // When the service has no holder yet, the list is not kept anywhere, so a holder that
        // appears later will not see it.
        IProgramHolder holder = service.programHolder();
        if (holder != null) {
            holder.setProgramDateList(list);
        }
    }

    @Override
    public float getProgress() {
        return service.getProgress();
    }

    @Override
    public String getProgressText() {
        return service.getProgressText();
    }

    @Override
    public String getTotalText() {
        return service.getTotalText();
    }

    @Override
    public boolean isRadioPlaying() {
        return service.isRadioPlaying();
    }

    @Override
    public void pause() {
        service.pause();
    }

    @Override
    public void play() {
        service.play();
    }

    @Override
    public void playLast(boolean isUser) {
        service.playLast(isUser);
    }

    @Override
    public void playNext(boolean isUser) {
        service.playNext(isUser);
    }

    @Override
    public boolean playProgram(Program program) {
        // Returns the service's answer unchanged; false means the programme was not started.
        return service.playProgram(program);
    }

    @Override
    public void playRadio(TvChannel channel) {
        service.playRadio(channel);
    }

    @Override
    public IProgramHolder programHolder() {
        return service.programHolder();
    }

    @Override
    public void seekProgress(float progress) {
        service.seekProgress(progress);
    }

    @Override
    public void seekProgress(long position) {
        service.seekProgress(position);
    }

    @Override
    public void stopRadio() {
        service.stopRadio();
    }
}
