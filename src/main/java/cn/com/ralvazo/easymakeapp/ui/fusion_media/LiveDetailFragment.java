/*
 * Shows one live news item with its video. create puts the item id into the arguments, and
 * setupLayout binds the view. It then either fetches the item through NewsModel or, when this
 * fragment instance still holds an item from an earlier view, draws that item at once. loadNews
 * shows the loading indicator and passes the fetched item to onLoad. onLoad fills the data
 * binding, formats the publish time, sets up the video player and starts playback on the first
 * successful load only. onDestroyView releases all videos, so playback stops whenever the view
 * goes away.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.QuxianFragmentLiveDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播详情
 *
 */
public class LiveDetailFragment extends BaseFragment {
    /**
     * Assigned anew in setupLayout each time the view is built; the other fields outlive the view.
     */
    QuxianFragmentLiveDetailBinding binding;
    /**
     * Kept after a successful load, so a recreated view is redrawn without another request.
     */
    UINews news;
    String newsId;
    /**
     * Starts true and is cleared the first time a video is set up, so later redraws of the same
     * fragment do not start playback again.
     */
    boolean autoPlay = true;

    public static LiveDetailFragment create(String newsId){
        LiveDetailFragment fragment = BaseFragment.newInstance(LiveDetailFragment.class, "LiveDetailFragment");
        // getArguments() is used directly, so the fragment returned by newInstance must already
        // carry a bundle.
        fragment.getArguments().putString("id", newsId);
        return fragment;
    }
    @Override
    protected int contentViewId() {
        return R.layout.quxian_fragment_live_detail;
    }

    @Override
    protected void setupLayout(View view, Bundle bundle) {
        this.newsId = this.getArguments().getString("id");
        this.binding = DataBindingUtil.bind(view);
        // A null item means nothing has loaded yet, so reloadUI sends a request; otherwise the
        // cached item is drawn without one.
        if (this.news == null) {
            this.reloadUI();
        }else {
            this.onLoad(this.news);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops and releases the players before the view hierarchy is torn down.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroyView();
    }

    void loadNews(){
        this.binding.ivLiveDetailLoading.startLoading();
        NewsModel.get().loadNewsDetail(this.newsId, "170000", createCallback(new Callback<UINews>() {
            @Override
            public void onComplete(UINews data, IError e) {
                // On failure only the error state is shown; llLiveDetail keeps whatever visibility
                // the layout gives it.
                if (null==e){
                    onLoad(data);
                }else {
                    binding.ivLiveDetailLoading.loadError();
                }
            }
        }));
    }

    void onLoad(UINews news){
        // A null result with no error still counts as a failure.
        if (null==news){
            this.binding.ivLiveDetailLoading.loadError();
        }else {
            this.news = news;
            this.binding.ivLiveDetailLoading.loadComplete();
            this.binding.llLiveDetail.setVisibility(View.VISIBLE);
            this.binding.setNews(news);
            // new Date(long) reads getPublishDate as epoch milliseconds, and the pattern renders
            // it in the device's default time zone, for example "2020-05-01 08:30".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            this.binding.tvPublishDate.setText(format.format(new Date(news.getPublishDate())));
            UINewsMedia medias = news.getMedias();
            // getMedias() is dereferenced without a check, so every loaded item must carry a media
            // object.
            UIVideo video = medias.getFirstVideo();
            final String imageUrl = medias.getVideoPic();
            // The thumbnail is loaded whether or not there is a video, with def_big_video as the
            // fallback image.
            ImageLoadKits.loadImage(this.getContext(),imageUrl, this.binding.videoView.thumbImageView, R.drawable.def_big_video,true);
            if (null==video){
                // With no video the player gets an empty URL, so only the thumbnail and the title
                // area are shown.
                this.binding.videoView.setUpWithTitle("", 1,"");
            }else {
                this.binding.videoView.setUpWithTitle(video.getUrl(), 1, "");
                if (this.autoPlay) {
                    this.autoPlay = false;
                    // Clicking the thumbnail starts playback the same way a user tap would.
                    this.binding.videoView.thumbImageView.performClick();
                }
            }
            this.binding.tvStatement.setText(CommonModel.get().getNewsDeclare());
            this.binding.videoView.setCheckDuration(true);
        }
    }

    /**
     * LiveSingleFragment calls this when it finds an existing child. The call fetches only if
     * nothing is cached, so repeated calls after a success send no request.
     */
    void reloadUI(){
        if (null==this.news){
            loadNews();
        }
    }
}
