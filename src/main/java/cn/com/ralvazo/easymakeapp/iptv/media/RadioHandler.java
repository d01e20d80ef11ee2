/*
 * Gives callers a client for PlayRadioService that binds to it and forwards playback controls and
 * queries through the received RadioBinder. A play request made before the binding arrives is
 * stored and replayed once onServiceConnected runs. The handler registers itself as the service's
 * listener and fans each player event out to every registered MediaStateListener. All other
 * controls do nothing, and queries return false or null, while unbound.
 */
package cn.com.ralvazo.easymakeapp.iptv.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;

import java.util.HashSet;
import java.util.Set;

public class RadioHandler implements MediaStateListener {
    RadioBinder radioBinder;
    /**
     * A HashSet, so registering the same listener twice has no further effect.
     */
    Set<MediaStateListener> listeners = new HashSet<>();
    /**
     * Pending request kept while unbound; a non-null waitUrl marks that one is waiting.
     */
    String waitUrl;
    RadioNotificationBean radioNotificationBean;
    Object waitTag;

    /**
     * Binds with the application context, so the binding is not held on the context passed in.
     */
    public void attach(Context context) {
        startService(context.getApplicationContext());
    }

    public boolean checkTag(Object tag) {
        return radioBinder == null ? false : radioBinder.checkTag(tag);
    }


    public long[] getProgress() {
        return radioBinder == null ? null : radioBinder.getProgress();
    }

    public boolean isPlaying() {
        return radioBinder == null ? false : radioBinder.isPlaying();
    }

    public boolean isPlaying(Object tag) {
        return radioBinder == null ? false : radioBinder.isPlaying(tag);
    }

    public RadioHandler() {

    }

    @Override
    public void onComplete(AudioPlayer audio) {
        for (MediaStateListener listener : listeners) {
            listener.onComplete(audio);
        }
    }


    @Override
    public void onError(AudioPlayer audio, Exception e) {
        for (MediaStateListener listener : listeners) {
            listener.onError(audio, e);
        }
    }

    @Override
    public void onLoading(AudioPlayer audio) {
        for (MediaStateListener listener : listeners) {
            listener.onLoading(audio);
        }

    }

    @Override
    public void onPause(AudioPlayer audio) {
        for (MediaStateListener listener : listeners) {
            listener.onPause(audio);
        }
    }

    @Override
    public void onStart(AudioPlayer audio) {
        for (MediaStateListener listener : listeners) {
            listener.onStart(audio);
        }
    }

    @Override
    public void onStop(AudioPlayer audio) {
        for (MediaStateListener listener : listeners) {
            listener.onStop(audio);
        }
    }

    /**
     * Clearing the pending request keeps a play queued before binding from starting once the
     * connection arrives.
     */
    public void pause() {
        waitUrl = null;
        waitTag = null;
        if (radioBinder != null) {
            radioBinder.pause();
        }
    }

    /**
     * While unbound only the latest request is kept, each call overwriting the last; once bound
     * the pending request is cleared and this one is forwarded.
     */
    public void playAudio(String url, RadioNotificationBean radioNotificationBean, Object tag) {
        if (radioBinder == null) {
            waitUrl = url;
            this.radioNotificationBean = radioNotificationBean;
            waitTag = tag;
        } else {
            waitUrl = null;
            waitTag = null;
            this.radioNotificationBean = null;
            radioBinder.play(url, radioNotificationBean,tag);
        }


    }


    public synchronized void registerListener(MediaStateListener listener) {
        this.listeners.add(listener);


    }

    public void seekTo(float p) {
        if (radioBinder != null) {
            radioBinder.seekTo(p);
        }
    }

    /**
     * Like the other controls, silently does nothing while unbound; nothing is queued.
     */
    public void start() {
        if (radioBinder != null) {
            radioBinder.start();
        }
    }

    public void startAndSeekTo(float p) {
        if (radioBinder != null) {
            radioBinder.startAndSeekTo(p);
        }
    }

    public void startService(Context context) {
        Intent intent = new Intent(context, PlayRadioService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection callback arrives later,
        // not during this call.
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                radioBinder = (RadioBinder) service;
                // Events from the service now flow through this handler's on* methods to every
                // listener.
                radioBinder.setMediaStateListener(RadioHandler.this);
                // Replays the pending request; playAudio now takes the bound branch and clears it.
                if (waitUrl != null) {
                    playAudio(waitUrl, radioNotificationBean, waitTag);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Until onServiceConnected runs again, controls are ignored and new play requests
                // are queued.
                radioBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);

    }

    public void stop() {
        waitUrl = null;
        waitTag = null;
        if (radioBinder != null) {
            radioBinder.stop();
        }
    }


    public synchronized void unregisterListener(MediaStateListener listener) {
        this.listeners.remove(listener);

    }

}
