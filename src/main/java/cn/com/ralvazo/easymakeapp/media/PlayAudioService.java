/*
 * Plays audio as an Android service that holds at most one AudioPlayer at a time, marked by a tag
 * the caller chooses, and moves it through loading, start, pause, seek, stop and release. Clients
 * reach it through the AudioBinder built in onBind and then call the package-private methods.
 * Audio focus is requested before playback, and the focus listener field also records that a
 * request is outstanding. The service is the player's MediaStateListener and passes every event on
 * to the one listener set from outside. Stopping, focus loss, errors and destruction release the
 * player, so the next play must load the audio again through startPlay(String, Object).
 */
package cn.com.ralvazo.easymakeapp.media;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

/**
 * 用于播放音频的服务
 *
 */
public class PlayAudioService extends Service implements MediaStateListener {

    public PlayAudioService() {
    }

    /**
     * The current player, or null when nothing is loaded or after a release; every method checks
     * it for null before use.
     */
    private AudioPlayer audioPlayer;
    /**
     * The single receiver of forwarded player events; a new call to the setter replaces the old
     * one, and while it is null the events are dropped.
     */
    MediaStateListener mediaStateListener;

    /**
     * 设置媒体状态监听器
     * @param mediaStateListener 监听器
     */
    public void setMediaStateListener(MediaStateListener mediaStateListener) {
        this.mediaStateListener = mediaStateListener;
    }

    /**
     * 当前播放或者暂停的媒体与参数比较是否一致
     * @param tag 进行比较的标识 一般为id
     */
    public boolean checkTag(Object tag) {
        // A null tag never matches, even when the loaded player's tag is null too; otherwise the
        // tag's own equals decides.
        if (audioPlayer == null || tag==null) {
            return false;
        }
        return tag.equals(audioPlayer.getTag());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ENLog.d("PlayAudioService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ENLog.d("PlayAudioService", "onStartCommand");
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ENLog.d("PlayAudioService", "onDestroy");
        // The player is released before the notification is removed and focus is given back, so
        // nothing is left playing once the service is gone.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }

        //关闭前台通知
        stopForeground( true );
        abandonAudioFocus();
        super.onDestroy();
    }

    /**
     * 显示播放通知，目前为空实现
     */
    void showNotification() {
    }

    /**
     * 开始播放已经加载好了的Audio.
     * 如果Audio没有加载，可以调用{@link PlayAudioService#startPlay(String, Object)}
     */
    void startPlay() {
        showNotification();
        // Without loaded audio this only calls showNotification; focus is requested only when
        // there is a player to start.
        if (audioPlayer != null) {
            requestAudioFocus();
            audioPlayer.start();
        }
    }

    int requestAudioFocus() {
        // A non-null listener means focus was already requested, so -1 is returned without asking
        // again; -1 is also returned when the request throws.
        if (audioFocusChangeListener!=null) {
            return -1;
        }
        int result = -1;
        audioFocusChangeListener = new MyOnAudioFocusChangeListener();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        try {
            result = audioManager.requestAudioFocus(audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 暂停播放
     */
    void pausePlay() {
        // The player is kept, so a later startPlay() resumes the same audio without loading it
        // again.
        stopForeground(true);
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * 停止播放，这里与{@link PlayAudioService#pausePlay()} 的区别就是
     * 当下次需要播放时，需要重新加载
    */
    void stopPlay() {
        stopForeground(true);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer=null;
        }
    }

    /**
     * 播放指定的音频
     * @param uriStr 音频uri地址
     * @param tag 用于标识当前的播放，方便使用外部使用
     */
    void startPlay(String uriStr, Object tag) {
        ENLog.d("PlayAudioService", "startPlay=>"+uriStr);
        requestAudioFocus();
        showNotification();

        if (audioPlayer != null) {
            // A matching tag reuses the loaded player and ignores uriStr: with tag 7 loaded from
            // "a.mp3", startPlay("b.mp3", 7) resumes "a.mp3". A null tag always replaces the
            // player.
            if (tag != null && tag.equals(audioPlayer.getTag())) {
                if (!audioPlayer.isPlaying()) {
                    audioPlayer.start();
                }
                return;
            } else {
                audioPlayer.release();
            }
        }
        // The tag is set before opening, so checkTag and isPlaying(tag) match the new audio at
        // once.
        audioPlayer = new AudioPlayer(this, uriStr);
        audioPlayer.setTag(tag);
        audioPlayer.openAudio();
        audioPlayer.setMediaStateListener(this);

    }

    /**
     * 跳转到指定位置开始播放。
     * 如果当前已经有音频信息，那么跳转到指定进度并播放。
     * @param precentage
     */
    void startAndSeekTo(float precentage) {
        if (audioPlayer != null) {
            audioPlayer.startAndSeekTo(precentage);
        }
    }

    /**
     * Holds the listener passed to requestAudioFocus; abandonAudioFocus needs the same object and
     * clears it back to null.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    void abandonAudioFocus() {
        if (audioFocusChangeListener != null) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusChangeListener);
            audioFocusChangeListener = null;
        }
    }

    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Permanent loss gives focus back and releases the player. Transient loss also
                // releases the player but leaves the focus request registered. Every other focus
                // change is ignored.
                case AudioManager.AUDIOFOCUS_LOSS:
                    abandonAudioFocus();
                    stopPlay();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stopPlay();
                    break;
            }
        }
    }

    /**
     * 指定跳转到正在播放的媒体的位置
     * @param precentage 进度百分比
     */
    void seekTo(float precentage) {
        if (audioPlayer != null) {
            audioPlayer.seekTo(precentage);
        }
    }

    /**
     * 查看当前是否正在播放，无论是哪个媒体
     */
    boolean isPlaying() {
        return audioPlayer == null ? false : audioPlayer.isPlaying();
    }

    /**
     * 查询当前媒体是否正在播放
     * @param tag 用于标识媒体的
     * @return 是否正在播放
     */
    boolean isPlaying(Object tag) {
        if (audioPlayer != null) {
            if (tag != null) {
                // With a tag, the loaded media must match it and be playing; a null tag asks
                // whether anything is playing.
                return tag.equals(audioPlayer.getTag()) && isPlaying();
            } else {
                return isPlaying();
            }
        }
        return false;
    }

    @Override
    public void onLoading(AudioPlayer player) {
        if (mediaStateListener!=null) {
            mediaStateListener.onLoading(player);
        }
    }

    @Override
    public void onStart(AudioPlayer player) {
        if (mediaStateListener != null) {
            mediaStateListener.onStart(player);
        }
    }

    @Override
    public void onStop(AudioPlayer player) {
        if (mediaStateListener!=null) {
            mediaStateListener.onStop(player);
        }
    }

    @Override
    public void onPause(AudioPlayer player) {
        if (mediaStateListener!=null) {
            mediaStateListener.onPause(player);
        }
    }

    @Override
    public void onComplete(AudioPlayer player) {
        if (mediaStateListener != null) {
            mediaStateListener.onComplete(player);
        }
    }

    @Override
    public void onError(AudioPlayer player, Exception e) {
        // Only the current player is released; an error from a player that was already replaced is
        // still forwarded but changes nothing here.
        if (audioPlayer==player) {//要异常了，所以不会再被使用了，所以可以释放掉
            audioPlayer.release();
            audioPlayer = null;
        }
        if (mediaStateListener != null) {
            mediaStateListener.onError(player, e);
        }
    }

    /**
     * 获取当前播放位置和总时长
     */
    long[] getProgress() {
        // Null when nothing is loaded, otherwise {current position, duration} as AudioPlayer
        // reports them.
        return audioPlayer == null ? null : new long[]{audioPlayer.getCurrentPosition(), audioPlayer.getDuration()};
    }
}
