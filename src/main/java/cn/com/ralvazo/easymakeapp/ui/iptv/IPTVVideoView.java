/*
 * A player view for one TV program's time window: when end is set, it shows and seeks by
 * wall-clock time between start and end instead of by media position. With end null it treats the
 * stream as live, so it locks the seek bar, labels the position "直播" and shows the current clock
 * time. setupWithDate sets the window and program, and resetupWithDate swaps the stream URL and
 * the moment it begins. createVideoView builds a fullscreen copy that holds the same Calendar and
 * Program references, and resetupWithDate also updates that copy. A seek is not done in place: it
 * is handed to the hosting Context, if that Context is a TelevisionDelegate.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.view.CanLockSeekBar;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;
import cn.com.ralvazo.widget.vedioview.JCMediaManager;
import cn.com.ralvazo.widget.vedioview.JCUtils;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayerManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IPTVVideoView extends JYVideoView{

    public IPTVVideoView(Context context) {
        super(context);
    }

    public IPTVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Calendar start;
    Calendar end;
    Calendar playStart;
    int duration;
    IPTVVideoView fullView;
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    Program program;
    @Override
    protected JCVideoPlayer createVideoView() {
        // The copy is given this view's Calendar references, not new Calendar objects, so later
        // setTvTime calls here do not reach it; only resetupWithDate pushes playStart and url to
        // it through fullView.
        IPTVVideoView fullTextureView = new IPTVVideoView(getContext());
        fullTextureView.start = start;
        fullTextureView.end = end;
        fullTextureView.playStart = playStart;
        fullTextureView.lock = lock;
        fullTextureView.program = program;
        fullView = fullTextureView;
        return fullTextureView;
    }


    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_iptv_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Set after super.init, so this view starts with lock true whatever init assigned.
        lock = true;
    }

    @Override
    public void onEvent(int type) {
        super.onEvent(type);
        // Event type 8 drops the fullscreen reference, so later resetupWithDate calls update only
        // this view.
        if(8 == type){
            fullView = null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(start != null && end != null){
            // Maps the seek fraction to seconds after start: a 20:00–21:00 window is 3,600,000 ms,
            // and progress 250 of max 1000 gives 3,600,000*250/1000/1000 = 900 s, so playTime is
            // 20:15:00.
            long time = (end.getTimeInMillis() - start.getTimeInMillis()) * seekBar.getProgress() /  seekBar.getMax() / 1000;
            Calendar playTime = Calendar.getInstance();
            playTime.setTime(start.getTime());
            playTime.add(Calendar.SECOND,(int)time);

            // If the Context is not a TelevisionDelegate, releasing the seek bar does nothing.
            if(getContext() instanceof TelevisionDelegate){
                TelevisionDelegate delegate = (TelevisionDelegate)getContext();
                // The shared player is stopped and the thumbnail is shown before the delegate
                // starts the program at the new time.
                JCMediaManager.instance().simpleExoPlayer.stop();
                thumbImageView.setVisibility(VISIBLE);
                delegate.playTelevision(program,playTime);
            }

        }
    }

    public void resetupWithDate(String url, Calendar playStart){
        Log.i("JieCaoVideoPlayer", "resetupWithDate " +" ["  + this.hashCode() + "] ");
        this.playStart = playStart;
        this.url = url;
        JCMediaManager.CURRENT_PLAYING_URL = url;
        JCVideoPlayerManager.putFirstFloor(this);
        initTextureView();
        // Only addTextureView sits in the else; currentState is set to 1 on this view in both
        // branches.
        if (fullView != null) {
            fullView.playStart = playStart;
            fullView.url = url;
            fullView.addTextureView();
            fullView.currentState = 1;
        } else
        addTextureView();
        currentState = 1;
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        JCUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setUiWitStateAndScreen(1);
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // Whenever the thumbnail is shown, the start button is hidden over it.
        if(thumbImg == VISIBLE){
            startButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTextAndProgress() {
        Log.i("JieCaoVideoPlayer", "setTextAndProgress " +" ["  + this.hashCode() + "] ");
        int progress = 0;
        long position = getCurrentPositionWhenPlaying() / 1000;
        Calendar current = Calendar.getInstance();
        if(end == null){
            //直播
            currentTimeTextView.setText("直播");
            totalTimeTextView.setText(format.format(current.getTime()));
            progress = progressBar.getMax();
            progressBar.setProgress(progress);
        } else {
            // The clock time is playStart plus the playback position: with playStart 20:10 and
            // position 300 s, current is 20:15. In a 20:00–21:00 window that gives current2 =
            // 900,000 ms of 3,600,000, so a bar max of 1000 gives progress 250, capped at the max.
            current.setTime(playStart.getTime());
            current.add(Calendar.SECOND, (int) position);
            currentTimeTextView.setText(format.format(current.getTime()));
            totalTimeTextView.setText(format.format(end.getTime()));
            long max = end.getTimeInMillis() - start.getTimeInMillis();
            long current2 = current.getTimeInMillis() - start.getTimeInMillis();
            progress = (int)(current2 * progressBar.getMax() / max);
            progressBar.setProgress(Math.min(progress, progressBar.getMax()));
        }

    }

    public void setTvTime(Calendar start, Calendar end) {
        // At first start and playStart are the same Calendar object.
        this.playStart = this.start = start;
        this.end = end;
        if(end == null){
            //直播
            ((CanLockSeekBar)progressBar).setLock(true);
        }else{
            ((CanLockSeekBar)progressBar).setLock(false);
        }
    }

    public  void setupWithDate(String url, Program program,Calendar start, Calendar end){
        this.program = program;
        setTvTime(start, end);
        super.setUp(url,0);
    }

    @Override
    public void showWifiDialog() {
        startPlayLogic();
    }
}
