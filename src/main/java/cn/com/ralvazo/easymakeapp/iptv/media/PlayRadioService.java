/*
 * Plays one remote audio stream at a time as a bound Android service and keeps it in the
 * foreground with a custom notification while playing. An AudioPlayer is created per source and
 * tagged with a caller object, and later calls use that tag to tell a resume from a new source.
 * The service is that player's MediaStateListener and passes each event on to the one listener set
 * through setMediaStateListener. Audio focus is requested before playback starts, and a focus loss
 * stops the player.
 */
package cn.com.ralvazo.easymakeapp.iptv.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;
import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

public class PlayRadioService extends Service implements MediaStateListener {
    /**
     * Single receiver of player events; each on* callback forwards to it when it is non-null and
     * drops the event otherwise.
     */
    MediaStateListener mediaStateListener;
    /**
     * Current player, or null when nothing is loaded; replaced in startPlay, released and cleared
     * in stopPlay and onDestroy, and cleared in onError when the failing player is this one.
     */
    private AudioPlayer audioPlayer;
    /**
     * Also acts as the focus-requested flag: non-null from the first requestAudioFocus call until
     * abandonAudioFocus.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    /**
     * Texts for showNotification; only the three-argument startPlay sets it.
     */
    RadioNotificationBean radioNotificationBean;

    /**
     * Does nothing when no listener is held; clearing the field lets the next requestAudioFocus
     * register again.
     */
    void abandonAudioFocus() {
        if (audioFocusChangeListener != null) {
            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            am.abandonAudioFocus(audioFocusChangeListener);
            audioFocusChangeListener = null;
        }

    }

    /**
     * False with no player or a null tag; otherwise the given tag's equals decides against the
     * player's tag.
     */
    public boolean checkTag(Object tag) {
        if (audioPlayer == null || tag == null) {
            return false;
        }
        return tag.equals(audioPlayer.getTag());
    }


    /**
     * Two elements, {current position, duration} as the player reports them, or null when no
     * player is loaded.
     */
    long[] getProgress() {
        return audioPlayer == null ? null : new long[]{audioPlayer.getCurrentPosition(), audioPlayer.getDuration()};
    }

    boolean isPlaying() {
        return audioPlayer == null ? false : audioPlayer.isPlaying();
    }

    /**
     * A null tag asks about whatever is loaded; a non-null tag is true only if it equals the
     * loaded tag and that player is playing, e.g. tag "A" while "B" plays gives false.
     */
    boolean isPlaying(Object tag) {
        boolean is = false;
        if (audioPlayer != null) {
            if (tag == null) {
                is = isPlaying();
            } else {
                if (tag.equals(audioPlayer.getTag())) {
                    if (isPlaying()) {
                        is = true;
                    }
                }
            }
        }
        return is;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder wrapping this service is returned on every bind.
        return new RadioBinder(this);
    }

    @Override
    public void onComplete(AudioPlayer audio) {
        if (mediaStateListener != null) {
            mediaStateListener.onComplete(audio);
        }

    }

    /**
     * Only permanent and transient loss are handled; a regain of focus is ignored, so playback
     * never resumes by itself.
     */
    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    abandonAudioFocus();
                    stopPlay();
                    break;
                // Focus is not abandoned here, so the listener stays set and requestAudioFocus
                // will not ask again until abandonAudioFocus runs.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stopPlay();
                    break;

            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ENLog.d("PlayAudioService", "onCreate");

    }

    @Override
    public void onDestroy() {
        ENLog.d("PlayAudioService", "onDestroy");
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        stopForeground(true);
        abandonAudioFocus();
        super.onDestroy();
    }

    @Override
    public void onError(AudioPlayer audio, Exception e) {
        // Errors from a player that was already replaced leave the current player in place.
        if (audioPlayer == audio) {
            audioPlayer = null;
        }
        if (mediaStateListener != null) {
            mediaStateListener.onError(audio, e);
        }
    }

    @Override
    public void onLoading(AudioPlayer audio) {
        if (mediaStateListener != null) {
            mediaStateListener.onLoading(audio);
        }

    }

    @Override
    public void onPause(AudioPlayer audio) {
        if (mediaStateListener != null) {
            mediaStateListener.onPause(audio);
        }
    }

    @Override
    public void onStart(AudioPlayer audio) {
        if (mediaStateListener != null) {
            mediaStateListener.onStart(audio);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ENLog.d("PlayAudioService", "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onStop(AudioPlayer audio) {

        if (mediaStateListener != null) {
            mediaStateListener.onStop(audio);
        }
    }

    /**
     * Removes the notification but keeps the player and audio focus, so startPlay() can resume the
     * same source.
     */
    void pausePlay() {
        stopForeground(true);
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * Returns the AudioManager result, or -1 when focus was already requested or the request
     * threw; the listener is stored before the request, so even a failed request blocks later ones
     * until abandonAudioFocus.
     */
    int requestAudioFocus() {
        int result = -1;
        if (audioFocusChangeListener != null) {
            result = -1;
        } else {
            audioFocusChangeListener = new MyOnAudioFocusChangeListener();
            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            try {
                result = am.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    void seekTo(float p) {
        if (audioPlayer != null) {
            audioPlayer.seekTo(p);
        }
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        this.mediaStateListener = mediaStateListener;
    }

    void showNotification() {
        String id = "";
        // Notification channels exist only from API 26; there the channel is created and its id is
        // passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("jinyun_radio", "JinYun Play Radio", NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
            id = "jinyun_radio";
        }
        // Tapping the content area opens LauncherActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LauncherActivity.class), 0);
        RemoteViews notifyView = new RemoteViews(getPackageName(),
                R.layout.layout_radio_notifation);
        notifyView.setOnClickPendingIntent(R.id.ll_content, pendingIntent);
        // Uses the texts from the most recent three-argument startPlay.
        notifyView.setTextViewText(R.id.tv_title,radioNotificationBean.getTitle());
        notifyView.setTextViewText(R.id.tv_sub_title, radioNotificationBean.getSubTitle());
        notifyView.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);

        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentTitle(getString(R.string.app_name))
                .setContent(notifyView)
                .setOngoing(true);

        // The fixed id 4096 makes each call replace the same notification; stopForeground(true) in
        // pausePlay, stopPlay and onDestroy removes it.
        startForeground(4096, builder.build());

    }

    void startAndSeekTo(float p) {
        if (audioPlayer != null) {
            audioPlayer.startAndSeekTo(p);
        }
    }

    /**
     * Resumes the current player; the notification is shown even when no player exists, and focus
     * is requested only when one does.
     */
    void startPlay() {
        showNotification();
        if (audioPlayer != null) {
            requestAudioFocus();
            audioPlayer.start();
        }
    }

    /**
     * Focus and notification come first, before choosing between resume and reload; with a
     * matching non-null tag the existing player is resumed if paused and url is ignored, otherwise
     * the old player is released and a new one is built.
     */
    void startPlay(String url, RadioNotificationBean radioNotificationBean,Object tag) {
        ENLog.d("PlayAudioService", "startPlay=>" + url);
        this.radioNotificationBean = radioNotificationBean;
        requestAudioFocus();
        showNotification();

        if (audioPlayer != null) {
            // same source as the current player: resume instead of reopening
            if (tag!=null && tag.equals(audioPlayer.getTag())) {
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.start();
                }
                return;
            }

            audioPlayer.release();
        }
        // The new player reports to this service, whose on* methods pass events on to
        // mediaStateListener.
        audioPlayer = new AudioPlayer(this, url);
        audioPlayer.setTag(tag);
        audioPlayer.openAudio();
        audioPlayer.setMediaStateListener(this);
    }

    /**
     * Unlike pausePlay, the player is released and dropped; audio focus stays held.
     */
    void stopPlay() {
        stopForeground(true);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }
}
