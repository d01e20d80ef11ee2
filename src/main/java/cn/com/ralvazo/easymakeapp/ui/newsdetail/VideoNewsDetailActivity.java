/*
 * Shows a video news item: a player at the top and a RecyclerView below it. The RecyclerView holds
 * a description header, a related-news title, the related items and a load-more footer. The
 * overridden hooks startLoadNews, onLoadNewsOk and onLoadNewsFail drive the loading view. A
 * successful load sets up the player and fetches the first page of related news. Paging shares
 * four fields: request (at most one related-list request in flight), mLastOrder (the cursor),
 * haveMore (whether the footer exists) and loadMoreError (which stops automatic retries). A static
 * player action listener reports playback of this news. It is registered while the page is
 * resumed.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.model.news.NewsHandlerImpl;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.news.BaseNewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.recyclerview.HeaderAdapter;
import cn.com.ralvazo.widget.vedioview.JCUserAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoNewsDetailActivity extends BaseNewsDetailActivity {
    @BindView(R.id.videoView)
    ListVideoView mVideoView;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.rv)
    RecyclerView mRv;
    RelateAdapter mRelateAdapter;
    VideoDetailAdapter mAdapter;

    /**
     * All four launch variants go through createIntent. Those without a channel name take it from
     * the news parent.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, VideoNewsDetailActivity.class,
                news.getParent().getChannelName(), news));
    }

    public static void startMe(Context context, String channelName, UINews news) {
        context.startActivity(createIntent(context, VideoNewsDetailActivity.class, channelName, news));
    }

    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), VideoNewsDetailActivity.class,
                news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, String channelName, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), VideoNewsDetailActivity.class, channelName, news));
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * The dialog opens only when CommonKits.checkNetWork passes. Both callbacks refresh
     * operationBar whatever the result or error.
     */
    public void clickMore(View view) {
        if (CommonKits.checkNetWork(this))
            MoreOperationDialog.showNewsMoreDialog(this, mNews, this
                    , createCallback(new Callback<Boolean>() {
                        @Override
                        public void onComplete(Boolean result, IError e) {
                            operationBar.update();
                        }
                    })
                    , createCallback(new Callback<Boolean>() {
                        @Override
                        public void onComplete(Boolean result, IError e) {
                            operationBar.update();
                        }
                    })
            );
    }

    /**
     * True when the last related page returned at least PAGE_SIZE items. It decides whether the
     * adapter has a footer.
     */
    boolean haveMore;
    /**
     * Id of the last related item received, sent as the cursor for the next page. It stays
     * unchanged when a page comes back empty.
     */
    String mLastOrder;
    /**
     * Set when a next-page request fails and cleared when a new one starts. While set, binding the
     * footer shows the failure instead of loading again.
     */
    IError loadMoreError;
    /**
     * The most recently created footer holder, so a failed request can switch it to its failure
     * state directly.
     */
    LoadMoreHolder loadMoreHolder;

    @Override
    public void goDiscusstop() {

    }

    /**
     * The related-list request in flight, or null when idle. loadNext and reloadRelate both use
     * it.
     */
    ENCancelable request;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_video_news_detail;
    }

    /**
     * Does nothing while any related request is running, so the footer bind and a tap on it cannot
     * start two pages. On failure, notifyDataSetChanged rebinds the footer. Because loadMoreError
     * is already set, LoadMoreHolder.update shows the failure instead of calling loadNext again,
     * which would otherwise retry in a loop.
     */
    void loadNext() {
        if (request == null) {
            loadMoreError = null;
            request = NewsModel.get().loadRelateNewsList(newsId, mLastOrder, PAGE_SIZE, createCallback(new Callback<List<UINews>>() {
                @Override
                public void onComplete(List<UINews> result, IError e) {
                    request = null;
                    if (e == null)
                        onLoadRelate(mLastOrder, result);
                    else {
                        loadMoreError = e;
                        if (loadMoreHolder != null)
                            loadMoreHolder.loadMoreView.showFail(null);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }));
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operationBar.showComment();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is static on ListVideoView. Setting it on resume and clearing it on pause
        // limits reporting to the page in the foreground.
        ListVideoView.setJcUserAction(mJcUserAction);
    }

    @Override
    protected void onPause() {
        ListVideoView.setJcUserAction(null);
        super.onPause();
    }

    @Override
    protected void onLoadNewsFail(IError error) {
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNewsDetail();
            }
        });
        mLoading.loadError();
    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        // The refresh lets DesHolder bind with the loaded news. Without a first video, the player
        // keeps the gray placeholder and an empty setup.
        mLoading.loadComplete();
        mRv.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        UINewsMedia medias = news.getMedias();
        UIVideo video = medias.getFirstVideo();
        if (video == null) {
            mVideoView.thumbImageView.setImageResource(R.drawable.background_gray);
            mVideoView.setUpWithTitle("", 1, "");
        } else {
            ImageLoadKits.loadImage(this, medias.getVideoPic(), mVideoView.thumbImageView,
                    R.drawable.def_big_video, true);

            mVideoView.setUpWithFullTitle(video.getUrl(),
                    1, news.getTitle(), R.drawable.error_video_play_2);
            // Simulates a tap on the thumbnail, so the player reacts as if the user had tapped it
            // right after setup.
            mVideoView.thumbImageView.performClick();
        }

        // The first related page is requested only after the news has loaded.
        reloadRelate();

    }


    void onLoadRelate(String order, List<UINews> result) {
        // Example: 10 items set the cursor to the tenth id and keep the footer. 7 items set the
        // cursor to the seventh id and drop the footer. An empty or null list drops the footer and
        // keeps the cursor. The final refresh recomputes the header and footer counts.
        List<Cell> cells = Cell.newsList2Cells(result, ViewTypeAdapter.NORMAL);
        mRelateAdapter.onLoad(order, cells);
        haveMore = false;
        if (result != null) {
            if (!result.isEmpty()) mLastOrder = result.get(result.size() - 1).getId();
            haveMore = result.size() >= PAGE_SIZE;
        }
        mAdapter.notifyDataSetChanged();
    }

    static final int PAGE_SIZE = 10;

    JCUserAction mJcUserAction;

    @Override
    protected void reloadNewsOk(UINews news) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels any running request, including a next-page load, and starts over from the first page
     * with a null cursor. A failure here is ignored and sets no footer error.
     */
    void reloadRelate() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        request = NewsModel.get().loadRelateNewsList(newsId, null, PAGE_SIZE, createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> result, IError e) {
                request = null;
                if (e == null) onLoadRelate(null, result);
            }
        }));
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        // The player size comes from LayoutKits and is written into the existing layout params
        // before the first layout pass.
        Size size = LayoutKits.getVideoSize(this);
        mVideoView.getLayoutParams().width = size.getWidth();
        mVideoView.getLayoutParams().height = size.getHeight();

        mRv.setLayoutManager(new FullLinearLayoutManager(this));
        // The relate adapter is created inline so the header adapter wraps the same instance
        // stored in mRelateAdapter.
        mAdapter = new VideoDetailAdapter(mRelateAdapter = new RelateAdapter());
        mRelateAdapter.attach(this);
        mRv.setAdapter(mAdapter);
        mNewsHandler = new NewsHandlerImpl(new MyNewsHandlerDelegate());

        MediaKits.stopAudio();
        mVideoView.thumbImageView.setImageResource(R.drawable.background_gray);
        // Same placeholder as the no-video case, shown until the news arrives.
        mVideoView.setUpWithTitle("", 1, "");

        ListVideoView.setJcUserAction(mJcUserAction = new JCUserAction() {
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {
                // 统计新闻视频播放
                if (101 == type) {
                    EMStatistics.playNewsMedia(newsId);
                }
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        // 打开同一页面时关闭当前页面
        if (intent.getComponent() != null
                && TextUtils.equals(intent.getComponent().getClassName(), getClass().getName())) {
            // Matching is by class name only, and finish comes before super.startActivity, so
            // launches of other activities are unaffected.
            finish();
        }
        super.startActivity(intent);
    }

    @Override
    protected void startLoadNews() {
        mLoading.startLoading();
    }

    /**
     * Header position 0 is the description. The related title is added only once the relate
     * adapter has items. Example: with no related items there is one header and no title. The
     * footer exists only while haveMore is true.
     */
    class VideoDetailAdapter extends HeaderAdapter {

        public VideoDetailAdapter(RelateAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getHeaderCount() {
            return adapter.getItemCount() > 0 ? 2 : 1;
        }

        @Override
        public int getFooterCount() {
            return haveMore ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int viewType) {

            // Header view type 0 gets the description holder; any other type gets the related
            // title.
            return viewType == 0 ? new DesHolder(VideoNewsDetailActivity.this) :
                    new RelateTitleHolder(VideoNewsDetailActivity.this);
        }

        @Override
        public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DesHolder)
                ((DesHolder) holder).update();
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int viewType) {
            // Each new footer holder replaces the stored reference, so failure updates reach the
            // latest one.
            loadMoreHolder = new LoadMoreHolder(VideoNewsDetailActivity.this);
            return loadMoreHolder;
        }

        @Override
        public void onBindFooterHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LoadMoreHolder)
                ((LoadMoreHolder) holder).update();
        }
    }

    class DesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_detail_title)
        TextView tvTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_publish_date)
        TextView tvPublishDate;
        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.rl_jinyun)
        View jyView;

        @BindView(R.id.iv_jy_icon)
        ImageView ivJyIcon;
        @BindView(R.id.tv_jy_name)
        TextView tvJyName;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.tv_statement)
        TextView tvMianze;

        public DesHolder(Context context) {
            super(View.inflate(context, R.layout.header_video_news_des, null));
            ButterKnife.bind(this, itemView);
        }

        public void update() {
            // Nothing is bound until the news has loaded. The news must have a parent.
            if (mNews == null) return;
            tvTitle.setText(mNews.getTitle());
            tvMianze.setText(CommonModel.get().getNewsDeclare());
            final UINewsParent parent = mNews.getParent();
            // A non-empty cloud id turns the source blue and makes it open the cloud channel page.
            if (!TextUtils.isEmpty(parent.getCloudId())) {
                tvSource.setTextColor(0xFF005CBA);
                tvSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 进入到云频道落地页
                        CloudChannelsActivity.startMe(VideoNewsDetailActivity.this,parent.getCloudId(), parent.getSource());
                    }
                });
                new SimpleDateFormat("yyyy-MM-dd");
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            // The followed state is shown by both the selected state and the button text. The
            // block is hidden for other sources.
            if (parent.isJinYun()) {
                jyView.setVisibility(View.VISIBLE);
                ImageLoadKits.loadImage(itemView.getContext(), parent.getChannelIcon(),
                        ivJyIcon, R.drawable.circle_jinyun, true);
                tvJyName.setText(parent.getSource());

                if (parent.isAttention()) {
                    tvAttention.setSelected(true);
                    tvAttention.setText(R.string.btn_already_attention);
                } else {
                    tvAttention.setSelected(false);
                    tvAttention.setText(R.string.btn_attention);
                }
                tvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is captured at tap time and the change is applied only on
                        // success. Example: when the channel is already followed, isCancel is
                        // true. On success setAttention(false) runs and the button shows the
                        // follow text again. On error nothing changes.
                        final boolean isCancel = parent.isAttention();
                        JinYunModel.attentionJinyun(parent.getChannelId(), isCancel,
                                createCallback(new Callback<Void>() {
                                    @Override
                                    public void onComplete(Void result, IError e) {
                                        if (e != null) return;
                                        parent.setAttention(!isCancel);
                                        if (parent.isAttention()) {
                                            tvAttention.setSelected(true);
                                            tvAttention.setText(R.string.btn_already_attention);
                                        } else {
                                            tvAttention.setSelected(false);
                                            tvAttention.setText(R.string.btn_attention);
                                        }
                                    }
                                })
                        );
                    }
                });
                jyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JinYunDetailActivity.startMe(VideoNewsDetailActivity.this,
                                parent.getChannelId());
                    }
                });
            }else {
                jyView.setVisibility(View.GONE);
            }

            tvSource.setText(parent.getSource());
            // The publish date is read as epoch milliseconds and shown as "yyyy-MM-dd HH:mm".
            tvPublishDate.setText(format.format(new Date(mNews.getPublishDate())));
            String content = mNews.getContent();
            // 有内容的video才展示内容
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }
        }
    }

    /**
     * A fixed title row with no bound data.
     */
    class RelateTitleHolder extends RecyclerView.ViewHolder {

        public RelateTitleHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_video_relate_title, null));
        }
    }

    /**
     * Reuses BaseNewsAdapter's list behavior with the related-item layout.
     */
    class RelateAdapter extends BaseNewsAdapter {
        @Override
        protected int newsLayoutId() {
            return R.layout.list_item_video_relate;
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(...), so itemView is already the LoadMoreView passed
         * there.
         */
        public LoadMoreView loadMoreView = (LoadMoreView) itemView;
        public LoadMoreHolder(Context context) {
            super(new LoadMoreView(context));
            loadMoreView.setLoadMoreDelegate(new LoadMoreView.LoadMoreDelegate() {
                @Override
                public void loadMore() {
                    // A tap shows loading, then defers to loadNext, which ignores the tap if a
                    // request is already running.
                    loadMoreView.showLoading();
                    loadNext();
                }
            });
        }

        /**
         * Binding the footer while more pages exist starts the next page at once, unless the last
         * attempt failed. loadNext drops the call if one is already running.
         */
        public void update() {
            if (haveMore) {
                if (loadMoreError != null) {
                    loadMoreView.showFail(null);
                    return;
                }
                loadMoreView.showLoading();
                loadNext();
            }
        }
    }
}
