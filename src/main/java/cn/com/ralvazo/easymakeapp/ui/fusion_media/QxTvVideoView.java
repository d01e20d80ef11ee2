/*
 * Video player view tuned for live streams. A single isLive flag, set from the first extra
 * argument of setUp, chooses between two modes. In live mode the time views show a fixed live
 * label and the seek bar is hidden; otherwise position and duration are drawn as usual. The view
 * also hides the top bar whenever the back button is hidden and shows an optional more button only
 * after showMoreButton. It turns the start button into a stop while playing and goes straight to
 * playback instead of showing a network dialog.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;
import cn.com.ralvazo.widget.tools.TimeKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.text.SimpleDateFormat;

public class QxTvVideoView extends JYVideoView {
    public ProgressBar loadingProgressBar;
    public View moreButton;
    /**
     * isLive starts true, so a player set up without extras behaves as live; showMore stays false
     * until showMoreButton is called.
     */
    boolean isLive = true, showMore;

    @Override
    protected JCVideoPlayer createVideoView() {
        return new QxTvVideoView(getContext());
    }

    @Override
    protected void dismissControlView() {
        super.dismissControlView();
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }
    }

    public QxTvVideoView(Context context) {
        super(context);
    }

    public QxTvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    SimpleDateFormat formatHMS = new SimpleDateFormat("HH:mm:ss");

    @Override
    public int getLayoutId() {
        return R.layout.layout_land_live_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        moreButton = findViewById(R.id.iv_video_more);
    }

    @Override
    public void onClick(View v) {
        // state 2: currently playing
        if (v.getId() != R.id.en_video_start || currentState != 2) {
            super.onClick(v);
        } else {
            JCVideoPlayer.releaseAllVideos();
        }

    }

    @Override
    public void resetProgressAndTime() {
        // A live stream has no meaningful position, so both time views keep the live label instead
        // of being reset.
        if (isLive) {
            currentTimeTextView.setText("直播");
            totalTimeTextView.setText("直播");
        } else {
            super.resetProgressAndTime();
        }
    }

    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int gesturePro, int llTimeCon, int sbTime) {
        super.setAllControlsVisible(topCon, bottomCon, startBtn, loadingPro, gesturePro, llTimeCon, sbTime);
        // The top bar follows the back button: it stays hidden whenever the back button is not
        // visible, whatever topCon asks for.
        if (backButton.getVisibility() != VISIBLE) {
            topContainer.setVisibility(GONE);
        } else {
            topContainer.setVisibility(topCon);
        }
        loadingProgressBar.setVisibility(loadingPro);
        // The more button follows the bottom bar's visibility only after showMoreButton has been
        // called.
        if (showMore) {
            moreButton.setVisibility(bottomCon);
        } else {
            moreButton.setVisibility(GONE);
        }
    }

    @Override
    public void setTextAndProgress() {
        // Live mode leaves the progress bar and the time views untouched.
        if (!isLive) {
            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            if (duration > 0) {
                // The position is scaled to the bar's range: 30000 ms out of 120000 ms with a
                // maximum of 100 gives 25. A zero or negative duration sets 0 instead of dividing
                // by it.
                progressBar.setProgress((int) (position * 1.0f / duration * progressBar.getMax()));
            } else {
                progressBar.setProgress(0);
            }
            // 3600000 ms is one hour; media of an hour or more pass 3 to the formatter and shorter
            // media pass 2.
            if (duration >= 3600000) {
                currentTimeTextView.setText(TimeKits.formatDurationMs(getCurrentPositionWhenPlaying(), 3));
                totalTimeTextView.setText(TimeKits.formatDurationMs(duration, 3));
            } else {
                currentTimeTextView.setText(TimeKits.formatDurationMs(getCurrentPositionWhenPlaying(), 2));
                totalTimeTextView.setText(TimeKits.formatDurationMs(duration, 2));
            }
        }
    }

    /**
     * 开启播放
     *
     * @param url       视频地址
     */
    @Override
    public final void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // The extras are optional; when none are given, isLive keeps its last value. The first
        // extra must be a Boolean, or the cast fails.
        if (objects.length >= 1) {
            isLive = (boolean) objects[0];
            if (isLive) {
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

    public void setupLive(String url, boolean live) {
        // Passes 0 as the screen argument of setUp and the live flag as its first extra.
        setUp(url, 0, live);
    }

    public void showMoreButton(OnClickListener l) {
        showMore = true;
        View btn = findViewById(R.id.iv_video_more);
        // The new button copies the bottom bar's current visibility, so it shows only while the
        // controls are showing.
        btn.setVisibility(bottomContainer.getVisibility());
        btn.setOnClickListener(l);
    }

    @Override
    public void showWifiDialog() {
        // Playback starts directly, with no dialog shown.
        startPlayLogic();
    }
}
