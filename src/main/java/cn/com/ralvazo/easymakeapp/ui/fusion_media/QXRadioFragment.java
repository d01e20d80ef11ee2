/*
 * Shows one radio news item and plays its first audio stream. setupLayout binds the views, sizes
 * the header picture and calls loadNews. loadNews fetches a fixed news id through NewsModel and
 * passes the result to onLoad. onLoad fills in the picture, the title and a full-width schedule
 * image, then wires the play button. The first tap creates an AudioPlayer that prepares the stream
 * on a new thread, and a tap while a player exists stops it. The audioPlayer field is the only
 * playback state; stopAudio clears it and resets the button and spinner, and it runs on pause, on
 * completion and on any playback error.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UIAudio;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;

public class QXRadioFragment extends MainTabFragment {

    /**
     * Non-null from the tap that starts a stream until stopAudio; the play button uses it to tell
     * a start from a stop, so stopAudio must set it back to null after releasing.
     */
    AudioPlayer audioPlayer;
    View contentView;
    ImageView ivMenu;
    ImageView ivPic;
    ImageView ivPlay;
    LoadingImageView mLoading;
    View progress;
    TextView tvTitle;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_qx_radio;
    }

    /**
     * With no connection the error view is shown at once, and it offers a reload tap. Otherwise
     * the spinner runs until the callback reports either the loaded news or an error.
     */
    void loadNews() {
        if (!DeviceUtils.isNetworkConnection(getContext())) {
            mLoading.loadError();
        } else {
            mLoading.startLoading();
            NewsModel.get().loadNewsDetail("037060438", null, createCallback(new Callback<UINews>() {
                @Override
                public void onComplete(UINews news, IError iError) {
                    // A null error sends the item to onLoad, which still treats a null item as a
                    // failure, so both cases end in the error view.
                    if (iError == null) {
                        onLoad(news);
                    } else {
                        mLoading.loadError();
                    }
                }
            }));
        }
    }

    /**
     * Only a non-null item reveals the content view. The media getters below are then used without
     * null checks, so the item is expected to carry a media block.
     */
    void onLoad(UINews news) {
        if (news == null) {
            mLoading.loadError();
        } else {
            contentView.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
            UINewsMedia medias = news.getMedias();
            ImageLoadKits.loadImage(getContext(), medias.getBigPic(), ivPic, 0, false);
            // A null or empty title falls back to a fixed station label.
            tvTitle.setText(TextUtils.isEmpty(news.getTitle()) ? "FM107.5 西青之声" : news.getTitle());
            // The schedule image is fetched as a bitmap with Glide's disk and memory caches
            // bypassed, so it is read afresh on each load.
            Glide.with(getContext()).load(medias.getSmallPic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    ENLog.e(QXRadioFragment.this, "onLoadFailed", e);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    ENLog.e(QXRadioFragment.this, "onResourceReady" + resource);
                    if (resource != null) {
                        ivMenu.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
                        // The height keeps the bitmap's aspect ratio at full screen width. For
                        // example, a 600x400 bitmap on a 1080-pixel screen gives 1080 * 400 / 600
                        // = 720, and integer division drops any remainder.
                        ivMenu.getLayoutParams().height = ivMenu.getLayoutParams().width * resource.getHeight() / resource.getWidth();
                        ivMenu.setImageBitmap(resource);
                    }
                }
            });
            // Captured once per load; if the item has no audio, every tap only shows a toast.
            final UIAudio audio = news.getMedias().getFirstAudio();
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (audioPlayer == null) {
                        if (audio == null) {
                            DialogKits.get(getContext()).showToast("没有可播放音频");
                        } else {
                            // Starting: the player opens on its own thread, the spinner appears
                            // and the button loses its icon until onPrepared sets the pause icon.
                            audioPlayer = new AudioPlayer(audio.getUrl());
                            audioPlayer.openAudio();
                            progress.setVisibility(View.VISIBLE);
                            ivPlay.setBackgroundColor(0xb2000000);
                            ivPlay.setImageBitmap(null);
                        }
                    } else {
                        // Any tap while a player exists, whether it is still preparing or already
                        // playing, stops and discards it; the next tap builds a fresh player.
                        stopAudio();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Stopping before super ensures audio does not keep playing once the fragment leaves the
        // foreground.
        stopAudio();
        super.onPause();
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mLoading = (LoadingImageView) view.findViewById(R.id.iv_loading);
        ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        ivMenu = (ImageView) view.findViewById(R.id.iv_jiemudan);
        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        progress = view.findViewById(R.id.progress);
        contentView = view.findViewById(R.id.sv);
        // The header picture fills the screen width at a 5:3 ratio, so a 1080-pixel width gives
        // 1080 * 3 / 5 = 648 pixels of height.
        ivPic.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        ivPic.getLayoutParams().height = ivPic.getLayoutParams().width * 3 / 5;
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNews();
            }
        });
        loadNews();
    }

    /**
     * Works with or without a player: the button and spinner are reset either way, so the error,
     * completion and pause paths can call it unconditionally.
     */
    void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        ivPlay.setBackgroundColor(0x0);
        ivPlay.setImageResource(R.drawable.icon_xq_radio_play);
        progress.setVisibility(View.GONE);
    }

    /**
     * Wraps one MediaPlayer for one URL. openAudio marks it running and starts run on a new
     * thread, and release clears the flag and stops the player. All three methods share the
     * object's lock, so release cannot interleave with the setup in run.
     */
    class AudioPlayer implements Runnable {
        MediaPlayer mediaPlayer;
        volatile boolean running;
        String url;

        public AudioPlayer(String url) {
            this.url = url;
        }

        synchronized void openAudio() {
            running = true;
            new Thread(this).start();
        }

        synchronized void release() {
            running = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }

        @Override
        public synchronized void run() {
            // If release took the lock before this thread did, running is already false and no
            // player is built.
            if (!running) {
                return;
            }

            // The player is created on the worker thread, not the UI thread. It prepares only once
            // its listeners are set, so onPrepared starts it and errors reach onError.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback begins only after asynchronous preparation finishes; the spinner is
                    // then hidden and the button switches to the pause icon.
                    mediaPlayer.start();
                    // 隐藏播放进度条
                    progress.setVisibility(View.GONE);
                    // 更改播放按钮为暂停按钮
                    ivPlay.setImageResource(R.drawable.icon_xq_radio_pause);
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ENLog.d("mylog", "what=>" + what + ",extra=>" + extra);
                    // stopAudio touches views, so it is posted to the UI thread; returning true
                    // marks the error as handled.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopAudio();
                        }
                    });
                    return true;
                }
            });
            // 设置播放完成监听事件
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reaching the end resets the UI the same way an error does, so the next tap
                    // starts the stream again from the beginning.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopAudio();
                        }
                    });
                }
            });
            try {
                mediaPlayer.setDataSource(getContext(), Uri.parse(url));
                // prepareAsync returns at once; the outcome arrives later through onPrepared or
                // onError.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A data source that cannot be opened resets the UI like any other failure.
                ENLog.e(QXRadioFragment.this, "setDataSource", e);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopAudio();
                    }
                });
            }
        }
    }
}
