/*
 * Plays the audio of one news item. startMe either passes the audio and picture URLs in the intent
 * or marks needRequest, in which case setupLayout fetches the news detail and onLoadNews fills the
 * same fields. Both paths end in updateContent, which loads the picture, attaches the audio
 * handler, starts a 100 ms polling loop for the seek bar and begins playback, at once on Wi-Fi or
 * after a confirm dialog on mobile data. Player events only change the play button's selected
 * state. Playback stops in onStop, and the loop and listener are removed in onDestroy.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UIAudio;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.AudioHandler;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;
import cn.com.ralvazo.easymakeapp.media.UIMediaStateListener;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.DeviceUtils;

public class AudioNewsActivity extends AbsNewsActivity implements MediaStateListener {
    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.radio_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_play)
    View mIvPlay;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ll_content)
    View mContentView;

    /**
     * Registered with the audio handler in updateContent and unregistered in onDestroy.
     */
    UIMediaStateListener mediaStateListener = new UIMediaStateListener(this);
    String audioUrl;
    String imageUrl;
    AudioHandler audioHandler;
    /**
     * When true, the action bar keeps a fixed title instead of the channel name, both at start and
     * after a detail load.
     */
    boolean isMeti = false;

    public static void startMe(Context context, UINews news) {
        startMe(context, news, false);
    }

    /**
     * When the news has no audio yet, only needRequest is set and the URLs are left for onLoadNews
     * to fill. Otherwise the first audio's URL and the audio picture travel as extras.
     */
    public static void startMe(Context context, UINews news, boolean isMeti) {
        Intent intent = AbsNewsActivity.createIntent(context, AudioNewsActivity.class, null, news);
        UIAudio uiAudio = news.getMedias().getFirstAudio();
        intent.putExtra("newsId", news.getId());
        intent.putExtra("channel", news.getParent().getChannelName());
        intent.putExtra("newTitle", news.getTitle());
        intent.putExtra("isMeti", isMeti);
        if (uiAudio == null) {
            intent.putExtra("needRequest", true);
        } else {
            intent.putExtra("audio", uiAudio.getUrl());
            intent.putExtra("image", news.getMedias().getAudioPic());
        }
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_audio_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        isMeti = getIntent().getBooleanExtra("isMeti", false);
        // The reload listener is set before the first request, so a failed load can be retried
        // from the error view.
        if (getIntent().getBooleanExtra("needRequest", false)) {
            mLoading.setClickReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestNews();
                }
            });
            requestNews();
        } else {
            audioUrl = getIntent().getStringExtra("audio");
            actionBar.setAbTitle(getIntent().getStringExtra("channel"));
            mTvTitle.setText(getIntent().getStringExtra("newTitle"));
            imageUrl = getIntent().getStringExtra("image");
            updateContent();
        }
        // Applied last, so it overrides the channel title set just above.
        if (isMeti)
            actionBar.setAbTitle("媒体");

    }

    /**
     * Without network the error state is shown at once. Otherwise the loading view turns
     * transparent, the content is hidden and the detail request runs, answered through onLoadNews
     * or onLoadNewsError.
     */
    void requestNews() {
        if (!CommonKits.checkNetWork(this)) {
            onLoadNewsError(null);
        } else {
            mLoading.setBackgroundColor(Color.TRANSPARENT);
            mLoading.startLoading();
            mContentView.setVisibility(View.INVISIBLE);
            mNewsHandler.loadNewsDetail(newsId, "180000");
        }
    }

    @Override
    protected void onLoadNewsError(IError error) {
        super.onLoadNewsError(error);
        // The error view gets the activity background so it covers the hidden content, unlike the
        // transparent background used while loading.
        mLoading.setBackgroundColor(ContextCompat.getColor(this, R.color.background_activity));
        mLoading.loadError();
        mContentView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onLoadNews(UINews uiNews) {
        super.onLoadNews(uiNews);
        // A null result is treated as a load error, while news with no audio only leaves audioUrl
        // null.
        if (uiNews == null) {
            onLoadNewsError(null);
        } else {
            UIAudio uiAudio = uiNews.getMedias().getFirstAudio();
            audioUrl = uiAudio != null ? uiAudio.getUrl() : null;
            if (!isMeti)
                actionBar.setAbTitle(uiNews.getParent().getChannelName());
            mTvTitle.setText(uiNews.getTitle());
            imageUrl = uiNews.getMedias().getAudioPic();
            updateContent();
        }
    }


    void updateContent() {
        mContentView.setVisibility(View.VISIBLE);
        mLoading.loadComplete();
        ImageLoadKits.loadImage(this, imageUrl, mIvIcon, R.drawable.radiodetail_def, true);
        // Progress runs from 0 to 1000, so the bar holds thousandths of the track.
        mSeekBar.setMax(1000);
        audioHandler = MediaKits.getAudio();
        audioHandler.attach(this);
        audioHandler.stop();

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // genzong is cleared while the thumb is dragged, so the polling loop does not move
                // it under the finger. It is set again after the seek.
                genzong = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (audioHandler != null) {
                    // Converts the bar position to a fraction: progress 250 of 1000 seeks to 0.25.
                    audioHandler.seekTo(seekBar.getProgress() * 1.0f / seekBar.getMax());
                }
                genzong = true;
            }
        });
        handler.post(seekRunnable);
        audioHandler.registerListener(mediaStateListener);
        // Without network nothing starts. On Wi-Fi playback starts at once, and on mobile data
        // only the dialog's confirm button starts it.
        if (CommonKits.checkNetWork(this)) {
            if (DeviceUtils.isConnectionWifi(this))
                startPlay();
            else {
                DialogKits.get(this).showConfirmDialog(null, getString(R.string.video_mobile_network_warning), getString(R.string.video_warning_comfirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startPlay();
                    }
                }, getString(R.string.video_warning_cancel), null);
            }
        }
    }

    boolean genzong = true;
    Handler handler = new Handler();
    /**
     * Every 100 ms while the activity is alive, copies the playback position into the bar if this
     * URL is playing and no drag is active. For example, 30 of 120 gives 0.25 × 1000 = 250. The
     * check on the second value skips the update while the length is zero or unknown.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed()) {
                if (genzong && audioHandler != null && audioHandler.isPlaying(audioUrl)) {
                    long[] progressInfo = audioHandler.getProgress();
                    if (progressInfo != null && progressInfo[1] > 0) {
                        mSeekBar.setProgress((int) (progressInfo[0] * 1.0 / progressInfo[1] * mSeekBar.getMax()));
                    }
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending poll first, then detaches the listener and stops playback.
        handler.removeCallbacks(seekRunnable);
        if (audioHandler != null) {
            audioHandler.unregisterListener(mediaStateListener);
            audioHandler.stop();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_play)
    public void clickPlay(View iv) {
        // If the handler already holds this URL, the button toggles between pause and resume, and
        // the pause path relies on onPause to deselect the button. Otherwise playback starts
        // fresh.
        if (audioHandler.checkTag(audioUrl)) {
            if (audioHandler.isPlaying()) {
                audioHandler.pause();
            } else if (CommonKits.checkNetWork(this)) {
                mIvPlay.setSelected(true);
                audioHandler.start();
            }
        } else {
            startPlay();
        }
    }

    void startPlay() {
        // The button is selected before any player event confirms playback, and a statistics event
        // records the play for newsId. The callbacks below compare the player's tag against
        // audioUrl.
        if (CommonKits.checkNetWork(this)) {
            mIvPlay.setSelected(true);
            audioHandler.playAudio(audioUrl, audioUrl);
            EMStatistics.playNewsMedia(newsId);
        }
    }

    void stopPlay() {
        mIvPlay.setSelected(false);
        if (audioHandler != null) {
            audioHandler.stop();
        }

    }

    @Override
    public void onLoading(AudioPlayer player) {

    }

    /**
     * Callbacks go through runOnUiThread so the button is changed on the main thread. A start
     * reported for another tag deselects this button.
     */
    @Override
    public void onStart(AudioPlayer player) {
        if (player.getTag() == audioUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(true);
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    /**
     * Pause for this URL leaves the button unselected, as do error, stop and completion below;
     * events for other tags are ignored.
     */
    @Override
    public void onPause(AudioPlayer player) {
        if (player.getTag() == audioUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    @Override
    public void onError(AudioPlayer player, Exception e) {
        if (player.getTag() == audioUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    @Override
    public void onStop(AudioPlayer player) {
        if (player.getTag() == audioUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }


    @Override
    public void onComplete(AudioPlayer player) {
        if (player.getTag() == audioUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    /**
     * Leaving the foreground stops playback and clears the button, so the audio does not continue
     * after the screen is hidden.
     */
    @Override
    protected void onStop() {
        stopPlay();
        super.onStop();
    }

}
