package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.radio.RadioController;

/**
 * The host of RadioDetailFragment: its radio player and the previous/next programme buttons.
 */
public interface RadioDelegate {

    /**
     * Null while the radio service is not bound.
     */
    RadioController getPlayer();

    void goLast();

    void goNext();
}
