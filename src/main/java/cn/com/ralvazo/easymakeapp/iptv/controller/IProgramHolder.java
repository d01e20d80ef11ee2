package cn.com.ralvazo.easymakeapp.iptv.controller;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.iptv.UIProgramDate;

import java.util.List;

/**
 * A channel with its week of programmes and the programme being played (live or replay).
 */
public interface IProgramHolder {

    TvChannel getChannel();

    Program getCurProgram();

    /**
     * The programme before the current one; with isLoop the first wraps to the last.
     */
    Program getLastProgram(boolean isLoop);

    Program getNextProgram(boolean isLoop);

    boolean isCurProgram(Program program);

    /**
     * True when the current programme is on air now.
     */
    boolean isLive();

    void setProgramDateList(List<UIProgramDate> list);
}
