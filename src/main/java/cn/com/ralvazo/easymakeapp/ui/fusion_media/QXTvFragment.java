/*
 * Shows one TV news item with a live video player, following the same load path as the radio page.
 * setupLayout binds the views, gives the player a 4:3 frame and calls loadNews, which fetches a
 * fixed news id and passes the result to onLoad. onLoad releases any playing video and sets the
 * thumbnail. It hands the first video URL to the player in live mode, then fills in the title and
 * a full-width schedule image. Playback is released whenever the fragment pauses.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class QXTvFragment extends MainTabFragment {

    View contentView;
    ImageView ivMenu;
    LoadingImageView mLoading;
    TextView tvTitle;
    QxTvVideoView videoView;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_qx_tv;
    }

    /**
     * When offline, the error view is shown directly and its reload tap calls this again.
     * Otherwise the spinner runs until the callback returns either the news item or an error.
     */
    void loadNews() {
        if (!DeviceUtils.isNetworkConnection(getContext())) {
            mLoading.loadError();
        } else {
            mLoading.startLoading();
            NewsModel.get().loadNewsDetail("037067273", null, createCallback(new Callback<UINews>() {
                @Override
                public void onComplete(UINews news, IError iError) {
                    if (iError == null) {
                        onLoad(news);
                    } else {
                        mLoading.loadError();
                    }
                }
            }));
        }
    }

    void onLoad(UINews news) {
        // A null item is treated like a failed request, so the player is never set up without
        // data.
        if (news == null) {
            mLoading.loadError();
        } else {
            contentView.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
            UINewsMedia medias = news.getMedias();
            // Releasing first stops whatever a previous load started, so a reload does not leave
            // two streams running.
            JCVideoPlayer.releaseAllVideos();
            videoView.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadKits.loadImage(getContext(), medias.getBigPic(), videoView.thumbImageView, 0, true);
            UIVideo video = medias.getFirstVideo();
            // With no video in the item, the player is still set up, with a null URL. true marks
            // it as live, which makes QxTvVideoView.setUp hide the seek bar and the total time.
            videoView.setupLive(video == null ? null : video.getUrl(), true);

            // Empty titles fall back to the same fixed label the radio page uses.
            tvTitle.setText(TextUtils.isEmpty(news.getTitle()) ? "FM107.5 西青之声" : news.getTitle());
            Glide.with(getContext()).load(medias.getSmallPic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    ENLog.e(QXTvFragment.this, "onLoadFailed", e);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    ENLog.e(QXTvFragment.this, "onResourceReady" + resource);
                    if (resource != null) {
                        ivMenu.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
                        // The schedule image keeps its aspect ratio at full screen width; for
                        // example, a 750x1500 bitmap on a 1080-pixel screen becomes 1080 * 1500 /
                        // 750 = 2160 pixels high.
                        ivMenu.getLayoutParams().height = ivMenu.getLayoutParams().width * resource.getHeight() / resource.getWidth();
                        ivMenu.setImageBitmap(resource);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Stopping before super means that leaving the tab always ends playback.
        stop();
        super.onPause();
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        mLoading = (LoadingImageView) view.findViewById(R.id.iv_loading);
        videoView = (QxTvVideoView) view.findViewById(R.id.videoView);
        ivMenu = (ImageView) view.findViewById(R.id.iv_jiemudan);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.sv);
        videoView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        // The player gets a 4:3 frame, so a 1080-pixel width gives 1080 * 3 / 4 = 810 pixels of
        // height.
        videoView.getLayoutParams().height = videoView.getLayoutParams().width * 3 / 4;
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNews();
            }
        });
        loadNews();
    }

    /**
     * This is the library's static release call, so it stops any JCVideoPlayer playback, not only
     * this fragment's view.
     */
    void stop() {
        JCVideoPlayer.releaseAllVideos();
    }

}
