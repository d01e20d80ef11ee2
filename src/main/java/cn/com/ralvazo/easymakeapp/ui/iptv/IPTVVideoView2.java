/*
 * A player view that leaves timing, progress and stream handling to a TvPlayer controller. setUp
 * binds the controller, unbinding the one before, and setTvPlayer binds it with no URL and passes
 * it on to the fullscreen copy. setTvUrl, playLive and playBackup attach a stream, while
 * startLoading and stop clear it. setUiWitStateAndScreen reports player states back through
 * onPlaying and onPause and records analytics. url is cleared on error, stop, loading and when the
 * start button is pressed on a live stream in state 2. While url is empty, pressing the start
 * button calls loadUrlAndPlay, which reloads the stream through the controller. fullView holds the
 * fullscreen copy made by createVideoView and is cleared by goBackOnThisFloor.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.IPTVAnalytics;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.iptv.controller.TvPlayer;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.vedioview.JCMediaManager;
import cn.com.ralvazo.widget.vedioview.JCUtils;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayerManager;
import cn.com.ralvazo.widget.videoplayer.ExoPlayerKits;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IPTVVideoView2 extends JYVideoView {

    public IPTVVideoView2(Context context) {
        super(context);
    }

    public IPTVVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TvPlayer tvPlayer;

    ProgressBar loading;

    @Override
    public void goBackOnThisFloor() {
        super.goBackOnThisFloor();
        fullView = null;
    }

    public IPTVVideoView2 fullView;
    @Override
    protected JCVideoPlayer createVideoView() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        fullView = (IPTVVideoView2) super.createVideoView();
        return fullView;
    }

    @Override
    public long getCurrentPositionWhenPlaying() {
        // With no controller bound, the position reads 0 and the duration reads 1.
        return tvPlayer == null ? 0:tvPlayer.getCurrentPositionWhenPlaying();
    }

    @Override
    public long getDuration() {
        return tvPlayer == null ? 1:tvPlayer.getDuration();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_iptv_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        loading = (ProgressBar) findViewById(R.id.loading);
        lock = true;
    }

    public void loadUrlAndPlay(){
        if (tvPlayer != null) {
            // The unbraced if governs only the checkWifi call; the controller reloads only when
            // the network check passes and the callback result is true.
            if (CommonKits.checkNetWork(getContext()))
            IptvKits.checkWifi(getContext(), new Callback<Boolean>(){
                @Override
                public void onComplete(Boolean result, IError error) {
                    if (result) {
                        tvPlayer.reloadUrl();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.en_video_start && TextUtils.isEmpty(url)){
            loadUrlAndPlay();
        } else {
            // b records whether the state was 2 before super.onClick could change it.
            boolean b = false;
            if(currentState == 2){
                b = true;
            }
            // Clicks on the thumbnail are swallowed; every other view goes to the parent handler.
            if (v.getId() == R.id.thumb) {
            } else {
                super.onClick(v);
            }
            if(v.getId() == R.id.en_video_start && b){
                // Pressing start on a live stream in state 2 clears url, so the next press goes
                // through loadUrlAndPlay.
                if (tvPlayer.isLive()) url = null;
            }
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Clearing url makes the next start press go through loadUrlAndPlay.
        url = null;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        super.onPlayerError(error);
        // A behind-live-window error with a network connection reloads the URL and sets state 1.
        // Any other error, or one with no network, goes to onError(-10000,-10000), which also
        // clears url.
        if(ExoPlayerKits.isBehindLiveWindowException(error)){
            if(tvPlayer != null){
                if(DeviceUtils.isNetworkConnection(getContext())){
                    tvPlayer.reloadUrl();
                    setUiWitStateAndScreen(1);
                } else {
                    onError(-10000,-10000);
                }
            }
        } else {
            onError(-10000,-10000);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(tvPlayer != null){
                // The controller gets a fraction: progress 300 of max 1000 is passed as 0.3.
                tvPlayer.seekProgress((float)seekBar.getProgress() / seekBar.getMax());
        }
    }

    public void playBackup(String url) {
        progressBar.setVisibility(View.VISIBLE);
        setTvUrl(url);
    }

    public void playLive(String url) {
        progressBar.setVisibility(View.INVISIBLE);
        setTvUrl(url);
    }

    @Override
    public void resetProgressAndTime() {
        setTextAndProgress();
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        // Replaces the parent's version entirely: bottomPro and retryLayout are ignored, and
        // loadingPro drives this view's own loading spinner.
        thumbImageView.setVisibility(thumbImg);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        topContainer.setVisibility(topCon);
        loading.setVisibility(loadingPro);
    }

    @Override
    public void setTextAndProgress() {
        if(tvPlayer == null){
            currentTimeTextView.setText("");
            totalTimeTextView.setText("");
            progressBar.setVisibility(View.INVISIBLE);
        }else{
            currentTimeTextView.setText(tvPlayer.getStartTimeText());
            totalTimeTextView.setText(tvPlayer.getEndTimeText());
            if(tvPlayer.isLive()){
                progressBar.setVisibility(View.INVISIBLE);
            }else{
                progressBar.setVisibility(View.VISIBLE);
                // getProgress is a fraction: 0.42 with max 1000 gives 420, and values above 1 are
                // capped at the max.
                int progress = Math.min(progressBar.getMax(), (int) (progressBar.getMax() * tvPlayer.getProgress()));
                progressBar.setProgress(progress);
            }

        }
    }

    /**
     * 便于全屏的时候保持
     * @param tvPlayer
     */
    public void setTvPlayer(TvPlayer tvPlayer) {
        thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
        thumbImageView.setVisibility(VISIBLE);
        // The null url means nothing plays until a stream is attached. Passing the controller on
        // to the fullscreen copy runs its setUp with screen 0, so the controller ends up bound to
        // the copy.
        setUp(null, 0, tvPlayer);
        if (fullView != null) fullView.setTvPlayer(this.tvPlayer);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        if(tvPlayer != null){
            // State 1, which setTvUrl sets, reaches default, so it ends the analytics session and
            // pauses the controller.
            switch (state){
                case 2:
                    tvPlayer.onPlaying();
                    loading.setVisibility(GONE);
                    _onStart();
                    break;

                case 6:
                    IPTVAnalytics.endPlayTv();
                    tvPlayer.onPause();
                    thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
                break;
                // Falls through to default: the spinner is shown, then the controller is paused.
                case 3:
                    loading.setVisibility(VISIBLE);
                default:
                    IPTVAnalytics.endPlayTv();
                    tvPlayer.onPause();
            }
        }
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // objects must start with a TvPlayer; any other object throws ClassCastException, and an
        // empty array throws ArrayIndexOutOfBoundsException.
        TvPlayer player = (TvPlayer)objects[0];
        if(tvPlayer != null && tvPlayer != player){
            tvPlayer.setVideoView(null);
        }
        tvPlayer = player;
        // For screen value 2 the controller keeps its current view and is not pointed at this one.
        if(screen != 2){
            tvPlayer.setVideoView(this);
        }

        resetProgressAndTime();
    }

    public void setTvUrl(String url) {
        this.url = url;
        JCMediaManager.CURRENT_PLAYING_URL = url;
        // The texture is attached to the fullscreen copy if one exists, otherwise to this view.
        // Transient audio focus is requested and the screen is kept on while the stream starts.
        JCVideoPlayerManager.putFirstFloor(this);
        initTextureView();
        if (fullView != null) {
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

    /**
     * Blank strings stand in for a missing current program or play time; the time is formatted as
     * yyyyMMddHHmmss. getProgramHolder must return non-null.
     */
    void _onStart(){
        if(tvPlayer != null){
            IProgramHolder programHolder = tvPlayer.getProgramHolder();
            Program curProg = programHolder.getCurProgram();
            Date date = tvPlayer.getPlayTime();
            IPTVAnalytics.playTv(programHolder.getChannel().getId(), curProg == null ? "":curProg.getId(),
                    curProg == null ? "":curProg.getText()
                    ,date == null ? "" : new SimpleDateFormat("yyyyMMddHHmmss").format(date), programHolder.isLive());
        }
    }

    @Override
    public void showWifiDialog() {
        startPlayLogic();
    }

    public void startLoading() {
        // url is cleared at once, while the UI changes are posted to run on the view's thread.
        url = null;
        post(new Runnable() {
            @Override
            public void run() {
                if(fullView == null){
                    IPTVVideoView2.this.pause();
                    thumbImageView.setImageResource(R.drawable.def_live_video);
                    startButton.setVisibility(INVISIBLE);
                    progressBar.setVisibility(VISIBLE);
                }else{
                    // This view is paused in both branches, and the placeholder goes on whichever
                    // view is on screen.
                    IPTVVideoView2.this.pause();
                    fullView.thumbImageView.setImageResource(R.drawable.def_live_video);
                    fullView.startButton.setVisibility(INVISIBLE);
                    fullView.progressBar.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void stop(){
        url = null;
        thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
        // Both views lose their url and end in state 0, the fullscreen copy first.
        if(fullView == null){
            pause();
        }else{
            fullView.url = null;
            fullView.pause();
            fullView.thumbImageView.setImageDrawable(new ColorDrawable(Color.BLACK));
            fullView.setUiWitStateAndScreen(0);
        }
        setUiWitStateAndScreen(0);
    }
}
