/*
 * Forwards playback commands to a bound PlayAudioService through its AudioBinder and fans player
 * events back out to registered listeners. attach binds the service with the application context.
 * Until onServiceConnected stores the binder, queries return false or null and control calls do
 * nothing; only the latest playAudio request is kept in waitUrl and waitTag and replayed on
 * connection. Once connected, the handler sets itself as the binder's MediaStateListener, so each
 * event reaches every listener through the on* methods here.
 */
package cn.com.ralvazo.easymakeapp.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public class AudioHandler implements MediaStateListener{
    /**
     * A HashSet keeps a listener registered twice only once, so it is notified once per event.
     */
    Set<MediaStateListener> listeners = new HashSet<>();
    AudioBinder audioBinder;

    public void attach(Context context) {
        startService(context.getApplicationContext());
    }

    public boolean checkTag(Object tag) {
        return audioBinder == null ? false : audioBinder.checkTag(tag);
    }

    public long[] getProgress() {
        return audioBinder == null ? null : audioBinder.getProgress();
    }

    public boolean isPlaying() {
        return audioBinder == null ? false : audioBinder.isPlaying();
    }

    public boolean isPlaying(Object tag) {
        return audioBinder == null ? false : audioBinder.isPlaying(tag);
    }

    @Override
    public void onComplete(AudioPlayer player) {
        for (MediaStateListener i : listeners)
            i.onComplete(player);
    }

    @Override
    public void onError(AudioPlayer player, Exception e) {
        for (MediaStateListener i : listeners)
            i.onError(player, e);
    }

    @Override
    public void onLoading(AudioPlayer player) {
        for (MediaStateListener i : listeners)
            i.onLoading(player);
    }

    @Override
    public void onPause(AudioPlayer player) {
        for (MediaStateListener i : listeners)
            i.onPause(player);
    }

    @Override
    public void onStart(AudioPlayer player) {
        for (MediaStateListener i : listeners)
            i.onStart(player);
    }

    @Override
    public void onStop(AudioPlayer player) {
        for (MediaStateListener i : listeners)
            i.onStop(player);
    }

    public void pause() {
        waitUrl = null;
        waitTag = null;
        if (audioBinder != null)
            audioBinder.pause();
    }

    /**
     * Holds the last playAudio request made before the binder arrived; pause and stop clear it so
     * a queued request cannot start after the caller has stopped.
     */
    String waitUrl;
    Object waitTag;
    public void playAudio(String audioUrl, Object tag) {
        if (audioBinder == null) {
            waitUrl = audioUrl;
            waitTag = tag;
        } else {
            waitUrl = null;
            waitTag = null;
            audioBinder.play(audioUrl, tag);
        }
    }

    public synchronized void registerListener(MediaStateListener listener) {
        listeners.add(listener);
    }

    public void seekTo(float offsetPercent) {
        if (audioBinder != null)
            audioBinder.seekTo(offsetPercent);
    }

    public void start() {
        if (audioBinder != null)
            audioBinder.start();
    }

    public void startAndSeekTo(float offsetPercent) {
        if (audioBinder != null)
            audioBinder.startAndSeekTo(offsetPercent);
    }

    public void startService(Context context) {
        context.bindService(new Intent(context, PlayAudioService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast requires PlayAudioService to hand back an AudioBinder; any other binder
                // throws ClassCastException here.
                audioBinder = (AudioBinder) service;
                audioBinder.setMediaStateListener(AudioHandler.this);
                // Replays the queued request; playAudio now sees a non-null binder, so it clears
                // the wait fields and plays.
                if (waitUrl != null)
                    playAudio(waitUrl, waitTag);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect the handler behaves as before connection: queries return
                // false or null and playAudio queues again.
                audioBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void stop() {
        waitUrl = null;
        waitTag = null;
        if (audioBinder != null)
            audioBinder.stop();
    }

    public synchronized void unregisterListener(MediaStateListener listener) {
        listeners.remove(listener);
    }
}
