/*
 * Lazily creates shared AudioHandler and RadioHandler instances, and gives shortcuts that stop
 * audio alone or audio and radio together.
 */
package cn.com.ralvazo.easymakeapp.media;

import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.iptv.media.RadioHandler;

public class MediaKits {

    static AudioHandler audioHandler;
    static RadioHandler radioHandler;

    public static AudioHandler getAudio() {
        if (audioHandler == null)
            audioHandler = new AudioHandler();
        return audioHandler;
    }

    public static RadioHandler getRadio() {
        if (radioHandler == null)
            radioHandler = new RadioHandler();
        return radioHandler;
    }

    public static void stopAudio() {
        // stopAudio also calls RadioKits.stopRadio, while stopOnlyAudio skips that call.
        getAudio().stop();
        RadioKits.stopRadio();
    }

    public static void stopOnlyAudio() {
        getAudio().stop();
    }
}
