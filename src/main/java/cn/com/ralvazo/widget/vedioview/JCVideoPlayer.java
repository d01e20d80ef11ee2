/*
 * Abstract FrameLayout player view driven by a state machine held in currentState. Clicks and seek
 * bar events start, pause, resume or seek through the shared JCMediaManager, and player callbacks
 * move the state. Every change goes through setUiWitStateAndScreen, which starts or stops the
 * progress timer and sets control visibility. Starting playback releases all other playback and
 * registers this view as the first floor. Full screen builds a second instance of the same
 * subclass, registers it as the second floor and moves the shared TextureView into it.
 */
package cn.com.ralvazo.widget.vedioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.lang.reflect.InvocationTargetException;

import cn.com.ralvazo.widget.R;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.TimeKits;

/**
 * 视频播放控件：子类给出布局，这里管理播放状态、控制栏、进度和全屏。
 * 布局里按 id 找控件：en_video_start 播放按钮，en_video_fullscreen 全屏按钮，en_video_progress 进度条，
 * en_video_played_duration / en_video_total_duration 时间，en_video_top_layout / en_video_bottom_layout 上下控制栏，
 * surface_container 画面容器，thumb 封面，back 返回，en_progress_video_loading 加载圈；没有的控件不处理。
 */
public abstract class JCVideoPlayer extends FrameLayout implements JCMediaPlayerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Shows the back button and makes both the full-screen button and backPress leave full screen.
     */
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * currentState starts at -1, which none of these constants use, so click handling ignores the
     * view until setUp runs.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Id given to the full-screen view inside the activity's content view, so a leftover one can
     * be found and removed before a new one is added.
     */
    public static final int FULLSCREEN_ID = 33797;
    static final int DISMISS_CONTROL_VIEW_DELAY = 2500;
    /**
     * Progress refresh period in milliseconds; DISMISS_CONTROL_VIEW_DELAY is the control auto-hide
     * delay, also in milliseconds.
     */
    static final int PROGRESS_INTERVAL = 300;

    /**
     * 用户已同意在非 wifi 下播放，本次运行不再询问。
     */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /**
     * Time of the last full-screen exit through backPress. backPress and releaseAllVideos both
     * ignore calls within 300 ms of it; a release 100 ms after leaving full screen does nothing.
     */
    static long CLICK_QUIT_FULLSCREEN_TIME = 0;
    /**
     * One static hook shared by every view; onEvent skips when it is null.
     */
    static JCUserAction JC_USER_EVENT;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects = new Object[0];
    /**
     * 锁定画面上的触摸操作。
     */
    public boolean lock;
    public int errorResId;

    public View startButton;
    public View fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;
    public ImageView thumbImageView;
    public View backButton;
    public View loadingView;

    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself every PROGRESS_INTERVAL while playing, paused or buffering; in any other
     * state a run does nothing, which ends the loop.
     */
    final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                    || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setTextAndProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    final Runnable dismissControlRunnable = new Runnable() {
        @Override
        public void run() {
            dismissControlView();
        }
    };

    /**
     * Static, so requestAudioFocus and abandonAudioFocus refer to the same listener from any view.
     * Permanent loss releases all playback, and a transient loss pauses the current view only if
     * it is playing. Other changes, including regaining focus, are ignored, so playback does not
     * resume by itself.
     */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    releaseAllVideos();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    JCVideoPlayer player = JCVideoPlayerManager.getCurrentJcvd();
                    if (player != null && player.currentState == CURRENT_STATE_PLAYING) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        // Runs from the superclass constructor, so getLayoutId() is called before the subclass's
        // own field initializers have run.
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.en_video_start);
        fullscreenButton = findViewById(R.id.en_video_fullscreen);
        progressBar = (SeekBar) findViewById(R.id.en_video_progress);
        currentTimeTextView = (TextView) findViewById(R.id.en_video_played_duration);
        totalTimeTextView = (TextView) findViewById(R.id.en_video_total_duration);
        topContainer = (ViewGroup) findViewById(R.id.en_video_top_layout);
        bottomContainer = (ViewGroup) findViewById(R.id.en_video_bottom_layout);
        textureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        backButton = findViewById(R.id.back);
        loadingView = findViewById(R.id.en_progress_video_loading);

        // Views whose id is missing from the layout are null and are skipped here and everywhere
        // else.
        for (View view : new View[]{startButton, fullscreenButton, textureViewContainer, thumbImageView, backButton}) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
        }
    }

    public static void setJcUserAction(JCUserAction jcUserEvent) {
        JC_USER_EVENT = jcUserEvent;
    }

    /**
     * 设置播放地址和所在屏幕；objects 由子类解释（如标题）。
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        // A null varargs array becomes empty, so onEvent never passes null.
        this.objects = objects == null ? new Object[0] : objects;
        if (backButton != null) {
            backButton.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
        }
        // Keeps the live state only when this view is the registered first floor, plays the same
        // URL and is past NORMAL; otherwise a reused view resets to NORMAL.
        if (JCVideoPlayerManager.getFirstFloor() == this && url != null && url.equals(JCMediaManager.CURRENT_PLAYING_URL)
                && currentState >= CURRENT_STATE_PREPARING) {
            // 正在播的就是这个地址，保持播放状态
            setUiWitStateAndScreen(currentState);
        } else {
            setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        }
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.en_video_start) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Start button cycle: NORMAL or ERROR starts, possibly after the Wi-Fi prompt. PLAYING
            // pauses, PAUSE resumes, and AUTO_COMPLETE replays without the Wi-Fi check. PREPARING
            // and buffering ignore the click.
            switch (currentState) {
                case CURRENT_STATE_NORMAL:
                case CURRENT_STATE_ERROR:
                    startPlay();
                    break;
                case CURRENT_STATE_PLAYING:
                    onEvent(JCUserAction.ON_CLICK_PAUSE);
                    pause();
                    break;
                case CURRENT_STATE_PAUSE:
                    onEvent(JCUserAction.ON_CLICK_RESUME);
                    // Resumes the shared player directly; pause() only handles the opposite
                    // direction.
                    JCMediaManager.instance().start();
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                    break;
                case CURRENT_STATE_AUTO_COMPLETE:
                    startPlayLogic();
                    break;
                default:
                    break;
            }
        } else if (id == R.id.thumb) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The cover starts playback only from NORMAL or ERROR; other states apart from
            // AUTO_COMPLETE ignore the click.
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                startPlay();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                toggleControlView();
            }
        } else if (id == R.id.en_video_fullscreen) {
            // The full-screen button does nothing after playback completes.
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                return;
            }
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                startWindowFullscreen();
            }
        } else if (id == R.id.surface_container) {
            toggleControlView();
        } else if (id == R.id.back) {
            backPress();
        }
    }

    /**
     * 开始播放：不在 wifi 下且用户还没同意时先询问。
     */
    public void startPlay() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Local paths starting with "file" or "/" skip the check. A network URL on a non-Wi-Fi
        // connection prompts until the user confirms once; since the flag is static, the answer
        // holds for every view in the process.
        if (!url.startsWith("file") && !url.startsWith("/") && !DeviceUtils.isConnectionWifi(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
            showWifiDialog();
            return;
        }
        startPlayLogic();
    }

    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前为非WiFi网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Set before starting, so later starts skip the prompt; cancel leaves the
                        // state unchanged.
                        WIFI_TIP_DIALOG_SHOWED = true;
                        startPlayLogic();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void startPlayLogic() {
        // Fires before preparing, while currentState still holds the pre-play state.
        onEvent(JCUserAction.ON_START_PLAY);
        prepareMediaPlayer();
    }

    /**
     * 放掉其他播放，把这个控件登记为一楼，换新画面并开始加载。
     */
    protected void prepareMediaPlayer() {
        // Order matters: releaseAllVideos completes other views and clears CURRENT_PLAYING_URL, so
        // the URL is set after it. This view is registered before the new texture view and player
        // are made. If the release is skipped within 300 ms of a full-screen exit, prepare() still
        // releases the old player.
        releaseAllVideos();
        JCMediaManager.CURRENT_PLAYING_URL = url;
        JCVideoPlayerManager.putFirstFloor(this);
        // Must run before addTextureView, because it replaces JCMediaManager.textureView with the
        // view to attach.
        initTextureView();
        addTextureView();
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Asks for transient focus; the static listener then reacts to losses.
            audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            // Keeps the screen on during playback; onAutoCompletion and onCompletion clear the
            // flag.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The view enters PREPARING here; onPrepared from the manager later moves it to PLAYING.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    /**
     * 新建画面并让播放器加载 JCMediaManager.CURRENT_PLAYING_URL。
     */
    public void initTextureView() {
        JCMediaManager.newTextureView(getContext());
        JCMediaManager.instance().prepare();
    }

    /**
     * 把当前画面放进这个控件的画面容器。
     */
    public void addTextureView() {
        if (textureViewContainer == null || JCMediaManager.textureView == null) {
            return;
        }
        // The one texture view can have only one parent, so it is taken from wherever it is, which
        // may be another player view.
        ViewGroup parent = (ViewGroup) JCMediaManager.textureView.getParent();
        if (parent != null) {
            parent.removeView(JCMediaManager.textureView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Index 0 places the video below any overlays already in the container.
        textureViewContainer.addView(JCMediaManager.textureView, 0, params);
    }

    void removeTextureView() {
        // Removes the video only when this container holds it, so a view that has already lost it
        // to another leaves that one alone.
        if (textureViewContainer != null && JCMediaManager.textureView != null
                && JCMediaManager.textureView.getParent() == textureViewContainer) {
            textureViewContainer.removeView(JCMediaManager.textureView);
        }
    }

    public void pause() {
        // Pausing during PREPARING clears play-when-ready, so JCMediaManager skips onPrepared at
        // the first READY and the view stays in PAUSE.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START
                || currentState == CURRENT_STATE_PREPARING) {
            JCMediaManager.instance().pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * 切换状态并刷新界面。
     */
    public void setUiWitStateAndScreen(int state) {
        // Stored first, so the timers and runnables started below read the new state.
        currentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPARING:
                // PREPARING zeroes the progress and time texts; NORMAL, AUTO_COMPLETE and ERROR
                // stop the progress timer, while the playing states restart it.
                resetProgressAndTime();
                changeUiToPreparing();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlaying();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                startProgressTimer();
                changeUiToBuffering();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                // Shows the finished state by filling the bar and copying the total time text into
                // the current time.
                if (progressBar != null) {
                    progressBar.setProgress(progressBar.getMax());
                }
                if (currentTimeTextView != null && totalTimeTextView != null) {
                    currentTimeTextView.setText(totalTimeTextView.getText());
                }
                changeUiToComplete();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
        if (startButton != null) {
            // Selected only in PLAYING; buffering, pause and every other state show it unselected.
            startButton.setSelected(state == CURRENT_STATE_PLAYING);
        }
    }

    public void changeUiToNormal() {
        // Arguments follow setAllControlsVisible order: top bar, bottom bar, start button,
        // loading, thumb, bottom progress, retry.
        setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, GONE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, GONE);
    }

    public void changeUiToPlaying() {
        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
        // Controls auto-hide after DISMISS_CONTROL_VIEW_DELAY while playing; changeUiToPause
        // cancels that, so controls stay while paused.
        startDismissControlViewTimer();
    }

    public void changeUiToBuffering() {
        setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, GONE);
    }

    public void changeUiToPause() {
        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, GONE);
        cancelDismissControlViewTimer();
    }

    public void changeUiToComplete() {
        setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, GONE);
    }

    public void changeUiToError() {
        setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
        if (errorResId != 0 && thumbImageView != null) {
            thumbImageView.setImageResource(errorResId);
        }
    }

    /**
     * 各控件的显隐：上栏、下栏、播放按钮、加载圈、封面、底部进度、重试区；这里处理基类找到的控件，其余交给子类。
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        setVisibility(topContainer, topCon);
        setVisibility(bottomContainer, bottomCon);
        setVisibility(startButton, startBtn);
        setVisibility(loadingView, loadingPro);
        setVisibility(thumbImageView, thumbImg);
    }

    static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 播放中隐藏控制栏。
     */
    protected void dismissControlView() {
        // Hides only during active states; NORMAL, ERROR and AUTO_COMPLETE keep the controls
        // shown.
        if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            setVisibility(bottomContainer, INVISIBLE);
            setVisibility(topContainer, INVISIBLE);
            setVisibility(startButton, INVISIBLE);
        }
    }

    void toggleControlView() {
        // A tap toggles the controls while playing or paused; showing them while playing goes
        // through changeUiToPlaying, which restarts the auto-hide timer.
        if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer != null && bottomContainer.getVisibility() == VISIBLE) {
                cancelDismissControlViewTimer();
                dismissControlView();
            } else {
                changeUiToPlaying();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer != null && bottomContainer.getVisibility() == VISIBLE) {
                dismissControlView();
            } else {
                changeUiToPause();
            }
        }
    }

    void startDismissControlViewTimer() {
        // Cancel first, so repeated calls leave one pending hide measured from the latest call.
        cancelDismissControlViewTimer();
        handler.postDelayed(dismissControlRunnable, DISMISS_CONTROL_VIEW_DELAY);
    }

    void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissControlRunnable);
    }

    void startProgressTimer() {
        // Remove then post, so a restart refreshes at once and never runs two loops.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    void cancelProgressTimer() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * 按播放位置刷新进度条和时间，满一小时时显示时分秒。
     */
    public void setTextAndProgress() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        if (progressBar != null) {
            // Multiplies in long math before the int cast. Example: max 100, position 30000 ms and
            // duration 120000 ms give 25; a non-positive duration, such as before it is known,
            // gives 0.
            progressBar.setProgress(duration > 0 ? (int) (position * progressBar.getMax() / duration) : 0);
        }
        // Both texts use three fields once the duration reaches 3,600,000 ms (one hour); a 59:59
        // video uses "mm:ss".
        int fieldCount = duration >= 60 * 60 * 1000 ? 3 : 2;
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(TimeKits.formatDurationMs(position, fieldCount));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(TimeKits.formatDurationMs(duration, fieldCount));
        }
    }

    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) {
            // Both times reset to "00:00".
            currentTimeTextView.setText(TimeKits.formatDurationMs(0, 2));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(TimeKits.formatDurationMs(0, 2));
        }
    }

    public long getCurrentPositionWhenPlaying() {
        // Reports 0 outside the active states, so a preparing or idle view does not show the
        // shared player's position.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return JCMediaManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        return JCMediaManager.instance().getDuration();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        // Stops a scrolling parent from taking over the drag while the thumb moves.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onEvent(JCUserAction.ON_SEEK_POSITION);
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            // Maps progress back to milliseconds: progress 50 of max 100 on a 200000 ms video
            // seeks to 100000 ms. Seeking happens only while playing or paused.
            long time = seekBar.getProgress() * getDuration() / seekBar.getMax();
            JCMediaManager.instance().seekTo(time);
            startProgressTimer();
        }
        if (currentState == CURRENT_STATE_PLAYING) {
            startDismissControlViewTimer();
        }
    }

    /**
     * 把用户操作交给 JCUserAction。
     */
    public void onEvent(int type) {
        // Skipped when no hook is set or the url is empty.
        if (JC_USER_EVENT != null && !TextUtils.isEmpty(url)) {
            JC_USER_EVENT.onEvent(type, url, currentScreen, objects);
        }
    }

    // ---- 播放器事件 ----

    @Override
    public void onPrepared() {
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onBufferingStart() {
        // Buffering is shown only from PLAYING, so a paused view stays paused.
        if (currentState == CURRENT_STATE_PLAYING) {
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING_BUFFERING_START);
        }
    }

    @Override
    public void onBufferingEnd() {
        if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onAutoCompletion() {
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
        // Audio focus and the texture view are kept; only onCompletion gives them up.
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onCompletion() {
        // Full reset: state NORMAL, video detached, audio focus abandoned and screen-on flag
        // cleared; a full-screen instance also removes itself.
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        removeTextureView();
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            removeFullscreenView();
        }
    }

    @Override
    public void onError(int what, int extra) {
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
        // Releases the shared player only when this view is the current one, so an error reported
        // to another view cannot stop this playback.
        if (JCVideoPlayerManager.getCurrentJcvd() == this) {
            JCMediaManager.instance().releaseMediaPlayer();
        }
    }

    /**
     * 播放器出错，显示出错状态。
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // ExoPlayer errors carry no what and extra codes, so -10000 fills both.
        onError(-10000, -10000);
    }

    @Override
    public int getScreenType() {
        return currentScreen;
    }

    @Override
    public String getUrl() {
        return url;
    }

    // ---- 全屏 ----

    /**
     * 新建一个同类的控件用于全屏。
     */
    protected JCVideoPlayer createVideoView() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Needs a public constructor taking only a Context; if the subclass lacks one, the
        // exception is caught in startWindowFullscreen.
        return getClass().getConstructor(Context.class).newInstance(getContext());
    }

    public void startWindowFullscreen() {
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        onEvent(JCUserAction.ON_ENTER_FULLSCREEN);
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Removes a leftover full-screen view before adding a new one.
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        // Detaches the video first; if creating the full-screen view fails, the catch puts it back
        // in this view.
        removeTextureView();
        try {
            JCVideoPlayer fullView = createVideoView();
            fullView.setId(FULLSCREEN_ID);
            content.addView(fullView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // setUp alone would reset the new view to NORMAL, since it is not the first floor, so
            // the current state is applied right after it.
            fullView.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            fullView.setUiWitStateAndScreen(currentState);
            fullView.addTextureView();
            // Registered as the second floor, which backPress looks up to leave full screen.
            JCVideoPlayerManager.putSecondFloor(fullView);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sensor landscape allows both landscape directions.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } catch (Exception e) {
            e.printStackTrace();
            addTextureView();
        }
    }

    /**
     * 全屏控件退回到页面里的控件。
     */
    public void downStairs() {
        // Captured before this view is removed and then copied to the first floor, so the page
        // view resumes in the full-screen view's latest state, such as PAUSE.
        int state = currentState;
        removeFullscreenView();
        JCVideoPlayerManager.putSecondFloor(null);
        JCVideoPlayer firstFloor = JCVideoPlayerManager.getFirstFloor();
        if (firstFloor != null) {
            firstFloor.currentState = state;
            firstFloor.goBackOnThisFloor();
        }
    }

    /**
     * 从全屏回到这个控件：接回画面并按当前状态刷新。
     */
    public void goBackOnThisFloor() {
        onEvent(JCUserAction.ON_QUIT_FULLSCREEN);
        // Moves the shared texture view back without preparing the player again.
        addTextureView();
        setUiWitStateAndScreen(currentState);
    }

    void removeFullscreenView() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Always restores portrait, whatever orientation the activity had before full screen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 返回键：全屏时退出全屏并返回 true，否则返回 false。
     */
    public static boolean backPress() {
        // A press within 300 ms of the last exit returns false, so the caller's default back
        // handling runs.
        if (System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME < 300) {
            return false;
        }
        JCVideoPlayer secondFloor = JCVideoPlayerManager.getSecondFloor();
        if (secondFloor != null) {
            // Stamped before downStairs, so releaseAllVideos calls in the next 300 ms are ignored.
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            secondFloor.downStairs();
            return true;
        }
        return false;
    }

    /**
     * 停止所有播放，控件回到初始状态。
     */
    public static void releaseAllVideos() {
        // Within 300 ms of a full-screen exit the call does nothing. Otherwise all views are
        // completed, the player is released and the URL is cleared, so no later setUp treats its
        // view as still playing.
        if (System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME > 300) {
            JCVideoPlayerManager.completeAll();
            JCMediaManager.instance().releaseMediaPlayer();
            JCMediaManager.CURRENT_PLAYING_URL = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts refresh for a reattached view; the runnable stops itself when the state is not
        // active.
        startProgressTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes both pending runnables so nothing runs for a detached view.
        cancelDismissControlViewTimer();
        cancelProgressTimer();
    }
}
