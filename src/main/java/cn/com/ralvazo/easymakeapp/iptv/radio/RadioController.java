package cn.com.ralvazo.easymakeapp.iptv.radio;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;

/**
 * Plays a radio channel live or a past programme of it, and tells the progress of what plays.
 */
public interface RadioController {

    float getProgress();

    String getProgressText();

    String getTotalText();

    boolean isRadioPlaying();

    void pause();

    void play();

    void playLast(boolean isUser);

    void playNext(boolean isUser);

    /**
     * False when the programme cannot be played (not aired yet).
     */
    boolean playProgram(Program program);

    void playRadio(TvChannel channel);

    IProgramHolder programHolder();

    /**
     * Seeks to a share (0..1) of the programme.
     */
    void seekProgress(float progress);

    /**
     * Seeks to a position in ms.
     */
    void seekProgress(long position);

    void stopRadio();
}
