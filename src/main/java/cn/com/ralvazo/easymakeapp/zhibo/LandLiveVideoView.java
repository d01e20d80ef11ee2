/*
 * A video player view for the landscape live screen that runs in either a live mode or a normal
 * playback mode. setUp reads the mode from its first extra argument into isLive, and setupLive is
 * a shortcut that supplies it. resetProgressAndTime and setTextAndProgress read that flag: live
 * mode shows the live label and skips progress updates, while playback mode shows position against
 * duration. init looks up the loading bar and the more button after the parent's init.
 * setAllControlsVisible and dismissControlView keep that button, the thumbnail and the top bar in
 * step with the parent's control visibility, once showMoreButton has enabled the button.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;
import cn.com.ralvazo.widget.tools.TimeKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.text.SimpleDateFormat;

/**
 * 类说明：横屏直播视频播放器
 */
public class LandLiveVideoView extends JYVideoView {

    //控制图的更多按钮
    public View moreButton;

    /**
     * Starts true, so until setUp receives a mode flag the view acts as live: no progress updates
     * and the live label in the time fields.
     */
    boolean isLive = true;

    //数字转化时分秒格式
    SimpleDateFormat formatHMS = new SimpleDateFormat("HH:mm:ss");

    //记录loading
    public ProgressBar loadingProgressBar;

    public LandLiveVideoView(Context context) {
        super(context);
    }

    public LandLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected JCVideoPlayer createVideoView() {
        // The new instance starts with isLive true and showMore false, whatever state this one
        // holds.
        return new LandLiveVideoView(getContext());
    }

    @Override
    protected void dismissControlView() {
        super.dismissControlView();
        // moreButton stays null until init has run.
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_land_live_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These lookups run after super.init; until then both fields are null.
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        moreButton = findViewById(R.id.iv_video_more);
    }

    @Override
    public void resetProgressAndTime() {
        // setUp hides totalTimeTextView in live mode, so normally only the current-time label
        // shows the live text.
        if(isLive)  {
            currentTimeTextView.setText("直播");
            totalTimeTextView.setText("直播");
        } else {
            super.resetProgressAndTime();
        }
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // The thumbnail is always hidden, whatever thumbImg asks for, and the top bar follows
        // topCon only while the back button is visible.
        thumbImageView.setVisibility(GONE);
        if(backButton.getVisibility() != VISIBLE) {
            topContainer.setVisibility(GONE);
        } else {
            topContainer.setVisibility(topCon);
        }
        loadingProgressBar.setVisibility(loadingPro);

        // The more button follows the bottom bar's visibility only after showMoreButton has set
        // showMore; otherwise it stays hidden.
        if(showMore) {
            moreButton.setVisibility(bottomCon);
        } else {
            moreButton.setVisibility(GONE);
        }
    }

    @Override
    public void setTextAndProgress() {
        // Only playback mode updates anything here; in live mode setUp has already hidden the
        // progress bar and total label.
        if(!isLive ) {
            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            // The position is scaled to the bar's maximum, e.g. position 30000 ms, duration 120000
            // ms and max 100 give 25.
            int progress = (int) (position * 1.0f / duration * progressBar.getMax());
            if (duration > 0) {
                progressBar.setProgress(progress);
            } else {
                progressBar.setProgress(0);
            }
            // Durations of one hour (3,600,000 ms) or more pass 3 to TimeKits.formatDurationMs for
            // both labels and shorter ones pass 2: 90 minutes uses 3 and 45 minutes uses 2.
            if (duration >= 60 * 60 * 1000) {
                currentTimeTextView.setText(TimeKits.formatDurationMs(getCurrentPositionWhenPlaying(), 3));
                totalTimeTextView.setText(TimeKits.formatDurationMs(duration, 3));
            } else {
                currentTimeTextView.setText(TimeKits.formatDurationMs(getCurrentPositionWhenPlaying(), 2));
                totalTimeTextView.setText(TimeKits.formatDurationMs(duration, 2));
            }
        }
    }

    @Override
    public final void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // With no extra arguments the previous mode and label state stay as they were.
        if(objects.length >= 1) {
            // The first extra argument must be a Boolean: any other type throws
            // ClassCastException, and null throws NullPointerException on unboxing.
            isLive = (boolean) objects[0];
            if(isLive) {
                currentTimeTextView.setText("直播");
                progressBar.setVisibility(GONE);
                totalTimeTextView.setVisibility(GONE);
            } else {
                currentTimeTextView.setText("00:00");
                progressBar.setVisibility(VISIBLE);
                totalTimeTextView.setVisibility(VISIBLE);
            }
        }
    }

    public void setupLive(String url, boolean isLive) {
        this.setUp(url, 0, isLive);
    }

    /**
     * Set only by showMoreButton and never reset here; read by setAllControlsVisible.
     */
    boolean showMore;

    public void showMoreButton(View.OnClickListener clickListener) {
        showMore = true;

        // The button's visibility is copied from the bottom bar so it matches the current control
        // state; later setAllControlsVisible calls keep it in step.
        View view = findViewById(R.id.iv_video_more);
        view.setVisibility(bottomContainer.getVisibility());
        view.setOnClickListener(clickListener);
    }

    @Override
    public void showWifiDialog() {
        // No prompt is shown; playback starts straight away through startPlayLogic.
        startPlayLogic();
    }
}
