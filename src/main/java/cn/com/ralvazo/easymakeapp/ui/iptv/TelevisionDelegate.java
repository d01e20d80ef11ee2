package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.Program;

import java.util.Calendar;

/**
 * The host of IPTVVideoView: plays a programme from the given moment.
 */
public interface TelevisionDelegate {

    void playTelevision(Program program, Calendar playTime);
}
