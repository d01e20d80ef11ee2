/*
 * Android service that keeps at most one RadioPlayer, for the channel last entered, and carries
 * out each RadioController call by passing it to that player, or returns a default when there is
 * none. Player events pass through a wrapping listener to the service's own listener. That wrapper
 * puts the service in the foreground with a notification when playback starts, and removes it on
 * pause, stop, error or completion. Binding returns a RadioBinder around the service, and
 * onStartCommand asks to be restarted with START_STICKY.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

public class RadioService extends Service implements RadioController {
    RadioListener radioListener;
    RadioPlayer player;
    RemoteViews rv;

    /**
     * On API 26 and above a high-importance notification channel is created first; below that, the
     * builder gets an empty channel id. Tapping the custom content view opens LauncherActivity.
     * The built RemoteViews is kept in rv, which showNotification checks and removeNotification
     * clears.
     */
    Notification createNotification(String title, String desc) {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    "jinyun_radio", "JinYun Play Radio",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
            channelId = "jinyun_radio";
        }

        Intent launcher = new Intent(this, LauncherActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, launcher, 0);
        rv = new RemoteViews(getPackageName(), R.layout.layout_radio_notifation);
        rv.setOnClickPendingIntent(R.id.ll_content, pIntent);
        rv.setTextViewText(R.id.tv_title, title);
        rv.setTextViewText(R.id.tv_sub_title, desc);
        rv.setImageViewResource(R.id.iv_icon, R.drawable.icon_radio_service);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory("service")
                .setContentTitle(title)
                .setContentText(desc)
                .setCustomBigContentView(rv)
                .setOngoing(true);
        return builder.build();
    }

    /**
     * Builds a player for the channel whose listener forwards every event to this service's
     * listener when one is set. onStart shows the notification, and onComplete, onError, onPause
     * and onStop remove it first.
     */
    public RadioPlayer createPlayer(TvChannel channel) {
        RadioPlayer p = new RadioPlayer(this, channel);
        p.setRadioListener(new RadioListener() {
            @Override
            public void loadError() {
                if (radioListener != null) {
                    radioListener.loadError();
                }
            }

            @Override
            public void loadProgram(Program program) {
                if (radioListener != null) {
                    radioListener.loadProgram(program);
                }
            }

            @Override
            public void onComplete(RadioPlayer radioPlayer) {
                removeNotification();
                if (radioListener != null) {
                    radioListener.onComplete(radioPlayer);
                }
            }

            @Override
            public void onError(RadioPlayer radioPlayer) {
                removeNotification();
                if (radioListener != null) {
                    radioListener.onError(radioPlayer);
                }
            }

            @Override
            public void onLoading(RadioPlayer radioPlayer) {
                if (radioListener != null) {
                    radioListener.onLoading(radioPlayer);
                }
            }

            @Override
            public void onPause(RadioPlayer radioPlayer) {
                removeNotification();
                if (radioListener != null) {
                    radioListener.onPause(radioPlayer);
                }
            }

            @Override
            public void onStart(RadioPlayer radioPlayer) {
                showNotification();
                if (radioListener != null) {
                    radioListener.onStart(radioPlayer);
                }
            }

            @Override
            public void onStop(RadioPlayer radioPlayer) {
                removeNotification();
                if (radioListener != null) {
                    radioListener.onStop(radioPlayer);
                }
            }

            @Override
            public void startLoading() {
                if (radioListener != null) {
                    radioListener.startLoading();
                }
            }
        });
        return p;
    }

    /**
     * Keeps the current player if it already serves this channel. Otherwise it releases the player
     * and creates a new one, but does not start playback.
     */
    public void enterChannel(TvChannel channel) {
        if (player != null) {
            if (player.checkChannel(channel)) {
                return;
            } else {
                player.release();
            }
        }
        player = createPlayer(channel);
    }

    @Override
    public float getProgress() {
        return player == null ? 0f : player.getProgress();
    }

    @Override
    public String getProgressText() {
        return player == null ? "" : player.getProgressText();
    }

    @Override
    public String getTotalText() {
        return player == null ? "" : player.getTotalText();
    }

    /**
     * Unlike isRadioPlaying, this is false while a URL is still loading; the player must serve
     * this channel and actually be playing.
     */
    public boolean isChannelPlaying(TvChannel channel) {
        return player != null && player.checkChannel(channel) && player.isPlaying();
    }

    @Override
    public boolean isRadioPlaying() {
        return player == null ? false : player.isRadioPlaying();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new RadioBinder wrapping this service.
        return new RadioBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ENLog.d("RadioService", "onCreate");
    }

    /**
     * The player is released before leaving the foreground, so its onStop reaches the listener
     * while the service is still running.
     */
    @Override
    public void onDestroy() {
        ENLog.d("RadioService", "onDestroy");
        if (player != null) {
            player.release();
            player = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ENLog.d("RadioService", "onStartCommand");
        return START_STICKY;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void playLast(boolean isUser) {
        if (player != null) {
            player.playLast(isUser);
        }
    }

    @Override
    public void playNext(boolean isUser) {
        if (player != null) {
            player.playNext(isUser);
        }
    }

    @Override
    public boolean playProgram(Program program) {
        return player == null ? false : player.playProgram(program);
    }

    /**
     * The same channel restarts in live mode on the existing player. A different channel releases
     * the old player, then creates a new one and plays it live.
     */
    @Override
    public void playRadio(TvChannel channel) {
        if (player != null) {
            if (player.checkChannel(channel)) {
                player.playLive();
                return;
            }
            player.release();
            player = null;
        }
        player = createPlayer(channel);
        player.playLive();
    }

    @Override
    public IProgramHolder programHolder() {
        // Returns null when no channel has been entered, so callers must check for it.
        return player == null ? null : player.programHolder();
    }

    /**
     * Synchronized with showNotification so that clearing rv and leaving the foreground do not
     * interleave with building a notification.
     */
    public synchronized void removeNotification() {
        rv = null;
        stopForeground(true);
    }

    @Override
    public void seekProgress(float progress) {
        if (player != null) {
            player.seekProgress(progress);
        }
    }

    @Override
    public void seekProgress(long position) {
        if (player != null) {
            player.seekProgress(position);
        }
    }

    public void setRadioListener(RadioListener radioListener) {
        this.radioListener = radioListener;
    }

    /**
     * Does nothing without a player. The title is the channel name, and the description is the
     * current program's text, empty in live mode. Both branches call startForeground with the same
     * id, so a repeat call replaces the shown notification.
     */
    public synchronized void showNotification() {
        if (player != null) {
            TvChannel channel = player.programHolder().getChannel();
            Program program = player.programHolder().getCurProgram();
            String title = channel.getChannelName();
            String desc = program == null ? "" : program.getText();
            if (rv == null) {
                startForeground(4096, createNotification(title, desc));
            } else {
                rv.setTextViewText(R.id.tv_title, title);
                rv.setTextViewText(R.id.tv_sub_title, desc);
                rv.setImageViewResource(R.id.iv_icon, R.drawable.icon_radio_service);
                startForeground(4096, createNotification(title, desc));
            }
        }
    }

    @Override
    public void stopRadio() {
        if (player != null) {
            player.stopRadio();
        }
    }
}
