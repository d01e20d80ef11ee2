package cn.com.ralvazo.easymakeapp.iptv.radio;

import cn.com.ralvazo.easymakeapp.iptv.Program;

/**
 * Events of the radio player: the play address is loading or failed, a programme was picked, and
 * the player's own states.
 */
public interface RadioListener {

    void loadError();

    void loadProgram(Program program);

    void startLoading();

    void onComplete(RadioPlayer radioPlayer);

    void onError(RadioPlayer radioPlayer);

    void onLoading(RadioPlayer radioPlayer);

    void onPause(RadioPlayer radioPlayer);

    void onStart(RadioPlayer radioPlayer);

    void onStop(RadioPlayer radioPlayer);
}
