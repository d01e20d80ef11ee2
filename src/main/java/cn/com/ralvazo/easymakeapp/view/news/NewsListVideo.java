/*
 * Plays a news video inline in a list. setNews gives the player the first video's URL, title,
 * thumbnail and duration, and records the news in a static URL-to-news map so play events are
 * credited to the right news id. The more button opens a share-and-praise dialog: a successful
 * share asks ScoreModel for points and may show an added-score dialog, and a praise result
 * refreshes the bottom bar count. The not-interested entry is offered only when the last setNews
 * flag has FLAG_SHOW_NOT_INTEREST.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.TimeKits;
import cn.com.ralvazo.widget.vedioview.JCUserAction;

/**
 * 列表视频布局
 */
public class NewsListVideo extends NewsListItem {
    @BindView(R.id.videoView)
    ListVideoView mVideoView;
    /**
     * Shared by every instance and by the one static play listener. Each item keeps at most one
     * entry: the URL it bound last.
     */
    private static final Map<String, UINews> sUrlNews = new HashMap<>();
    /**
     * The URL this item put into sUrlNews, so a later rebind can remove it; null when the news had
     * no video.
     */
    private String mBoundUrl;
    @Override
    public void setNews(final UINews news, String key, int flag) {
        super.setNews(news, key, flag);
        UINewsMedia medias = news.getMedias();
        UIVideo firstVideo = medias.getFirstVideo();
        // A news without a first video gets an empty URL here and a zero duration below.
        mVideoView.setUpWithTitle(firstVideo == null ? "" : firstVideo.getUrl()
                , 1
                , news.getTitle());
        ImageLoadKits.loadImage(rootView.getContext(), medias.getVideoPic(), mVideoView.thumbImageView, R.drawable.def_big_video, true);
        mVideoView.setVideoDuration(TimeKits.formatDuration(firstVideo == null ? 0L : firstVideo.getDuration(), 2));
        // The old URL is removed first so a recycled item does not leave its previous news in the
        // map.
        if (mBoundUrl != null) {
            sUrlNews.remove(mBoundUrl);
        }
        mBoundUrl = firstVideo == null ? null : firstVideo.getUrl();
        if (mBoundUrl != null) {
            sUrlNews.put(mBoundUrl, news);
        }
        // Registered through ListVideoView's static setter, not on this item's mVideoView. The
        // listener looks up the news bound to the played URL for the statistics id.
        ListVideoView.setJcUserAction(new JCUserAction() {
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {
                //播放新闻资源
                if (101 == type){
                    // If the URL is not in the map, the news captured by the most recently
                    // registered listener is credited instead.
                    UINews played = sUrlNews.containsKey(url) ? sUrlNews.get(url) : news;
                    EMStatistics.playNewsMedia(played.getId());
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_list_news_video;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // The player size comes from LayoutKits and is applied before the first layout pass.
        Size size = LayoutKits.getVideoSize(rootView.getContext());
        mVideoView.getLayoutParams().width = size.getWidth();
        mVideoView.getLayoutParams().height = size.getHeight();
    }

    protected void showMoreDialog(final View moreBtn, boolean showNoInterest){
        // Reads the news bound by the last setNews; does nothing if none is bound. The player's
        // context must be a BaseActivity.
        final UINews news = this.mNews;
        if (news != null){
            final BaseActivity activity = (BaseActivity) mVideoView.getContext();
            OnShareCallback shareCallback = new OnShareCallback() {
                @Override
                public void onShareSuccess(int platform) {
                    // The score request goes through activity.createCallback. The added-score
                    // dialog appears only when there is no error and the result URL is non-empty.
                    ScoreModel.get().shareNews(activity.createCallback(new Callback<UIScore>() {
                        @Override
                        public void onComplete(UIScore uiScore, IError error) {
                            if (error == null && uiScore != null){
                                if (!TextUtils.isEmpty(uiScore.getResultUrl())){
                                    DialogKits.get(activity).showAddScore(uiScore.getResultUrl());
                                }
                            }
                        }
                    }));
                }

                @Override
                public void onShareCancel(int platform) {

                }

                @Override
                public void onShareError(int platform) {
                    // The toast is posted with runOnUiThread, so it is shown on the main thread
                    // whichever thread reports the error.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogKits.get(activity).showToast(R.string.toast_bad_network_share);
                        }
                    });
                }
            };
            // Both branches pass the same share callback and praise refresh. Only this one adds a
            // click that opens NoInterestDialog anchored to the more button.
            if (showNoInterest){
                MoreOperationDialog.showNewsMoreDialog(activity, news, shareCallback, null, activity.createCallback(new Callback<Boolean>() {
                    @Override
                    public void onComplete(Boolean isSuccess, IError error) {
                        // Refreshes the count from the news's interactive data whatever isSuccess
                        // and error are.
                        newsBottomBar.updatePraiseNum(news.getInteractive().getPraiseCount());
                    }
                }), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNoInterestDialog(moreBtn);
                    }
                });
            }else {
                MoreOperationDialog.showNewsMoreDialog(activity, news, shareCallback, null, activity.createCallback(new Callback<Boolean>() {
                    @Override
                    public void onComplete(Boolean isSuccess, IError error) {
                        newsBottomBar.updatePraiseNum(news.getInteractive().getPraiseCount());
                    }
                }));
            }
        }
    }

    @OnClick(R.id.iv_more_more)
    public void showmore(View view){
        // For example, newsFlag 6 has bit 2 set, so the not-interested entry is offered; newsFlag
        // 1 does not, so it is left out.
        showMoreDialog(view, (newsFlag & FLAG_SHOW_NOT_INTEREST) == FLAG_SHOW_NOT_INTEREST);
    }
}
