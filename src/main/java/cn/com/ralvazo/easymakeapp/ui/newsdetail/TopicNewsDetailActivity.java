/*
 * A topic news detail screen built on BaseNewsDetailActivity. When the base class reports the news
 * loaded, a RecyclerView shows a header image, then the topic's guide groups from TopicAdapter,
 * then an optional load-more footer added by DetailAdapter. Group pages go through loadGuideList,
 * which moreRequest limits to one request at a time; binding the footer fetches the next page, and
 * a failure is kept in loadMoreError so the footer shows its fail state. Each group's news pages
 * go through loadGuideNews, which TopicAdapter calls, and the results are routed back by guide id.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.recyclerview.HeaderAdapter;

import java.util.List;

public class TopicNewsDetailActivity extends BaseNewsDetailActivity implements TopicAdapter.LoadGuideDelegate {

    @BindView(R.id.actionBar) EMActionBar mActionBar;
    @BindView(R.id.rv_detail) RecyclerView mRvDetail;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;

    TopicAdapter mNewsAdapter;
    DetailAdapter mAdapter;
    /**
     * Non-null while a group page request is in flight; loadGuideList ignores calls until it is
     * cleared in the callback.
     */
    ENCancelable moreRequest;
    /**
     * The last group-page failure, cleared by the next success; while it is set the footer stays
     * and waits for a tap.
     */
    IError loadMoreError;

    /**
     * The channel name comes from the news item's parent, so news.getParent() must be non-null in
     * this and the next overload.
     */
    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(
                createIntent(fragment.getContext(), TopicNewsDetailActivity.class, news.getParent().getChannelName(),
                        news));
    }

    public static void startMe(Context context, UINews news) {
        context.startActivity(
                createIntent(context, TopicNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Context context, String channelName, UINews news) {
        context.startActivity(createIntent(context, TopicNewsDetailActivity.class, channelName, news));
    }

    public static void startMe(Fragment fragment, String channelName, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), TopicNewsDetailActivity.class, channelName, news));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_topic_news_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mRvDetail.setLayoutManager(new FullLinearLayoutManager(this));
        // TopicAdapter is wrapped by DetailAdapter, which is the adapter set on the RecyclerView,
        // so header and footer rows come before and after the group rows.
        mRvDetail.setAdapter(mAdapter = new DetailAdapter(mNewsAdapter = new TopicAdapter(this)));
        mNewsAdapter.setLoadGuideDelegate(this);
        mActionBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more-operations dialog opens only when the network check passes; both of its
                // callbacks refresh the operation bar.
                if (CommonKits.checkNetWork(TopicNewsDetailActivity.this)) {
                    MoreOperationDialog.showNewsMoreDialog(TopicNewsDetailActivity.this,
                            mNews, TopicNewsDetailActivity.this, createCallback(new Callback<Boolean>() {
                                @Override
                                public void onComplete(Boolean result, IError error) {
                                    operationBar.update();
                                }
                            }), createCallback(new Callback<Boolean>() {
                                @Override
                                public void onComplete(Boolean result, IError error) {
                                    operationBar.update();
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class's own setup is done before the comment
        // control is shown.
        operationBar.showComment();
    }

    @Override
    protected void startLoadNews() {
        mLoading.startLoading();
    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        mLoading.loadComplete();
        // The header count depends on mNews, so this refresh makes the header appear once the news
        // has loaded.
        mAdapter.notifyDataSetChanged();
        mActionBar.setAbTitle(news.getParent().getChannelName());
        // A null key asks for the first group page, which makes TopicAdapter replace any sessions
        // it already has.
        loadGuideList(null);
    }

    @Override
    protected void onLoadNewsFail(IError error) {
        mLoading.loadError();
        // Tapping the error state asks the base class to fetch the news detail again.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsDetail();
            }
        });
    }

    @Override
    protected void reloadNewsOk(UINews news) {

    }

    /**
     * 加载服务直播
     */
    void loadGuideList(final String lastId) {
        // A call made while a request is pending is ignored, together with its key; the footer
        // asks again when it is next bound.
        if (moreRequest == null) {
            moreRequest = NewsModel.get().loadTopicGuideList(newsId, lastId, TopicAdapter.GUIDE_PAGE_SIZE, createCallback(new Callback<List<UINewsGroup>>() {
                @Override
                public void onComplete(List<UINewsGroup> data, IError error) {
                    // Cleared before the adapters are notified, so the footer bind that follows
                    // can request the next page.
                    moreRequest = null;
                    if (error == null) {
                        loadMoreError = null;
                        // The key given to this call is passed on, so a null key replaces the
                        // sessions and any other key appends to them.
                        mNewsAdapter.onLoadGuideList(lastId, data);
                    } else {    // 加载失败
                        loadMoreError = error;
                    }
                    // This also refreshes the footer, whose presence depends on haveMore and
                    // loadMoreError.
                    mAdapter.notifyDataSetChanged();
                }
            }));
        }
    }

    @Override
    public ENCancelable loadGuideNews(final String guideId, final String lastOrder) {
        // Unlike group pages, there is no guard here; TopicAdapter allows one request per session
        // through session.request.
        ENCancelable request = NewsModel.get().loadGuideNewsList(guideId, lastOrder, TopicAdapter.GUIDE_PAGE_SIZE, createCallback(new Callback<List<UINews>>() {
            @Override
            public void onComplete(List<UINews> data, IError error) {
                mNewsAdapter.onLoadGuideNews(guideId, lastOrder, data, error);
            }
        }));
        return request;
    }

    @Override
    public void goDiscusstop() {

    }

    class DetailAdapter extends HeaderAdapter {

        public DetailAdapter(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        @Override
        public int getHeaderCount() {
            // No header until the news is loaded, because HeaderHolder reads mNews's picture when
            // it is built.
            return mNews == null ? 0 : 1;
        }

        @Override
        public int getFooterCount() {
            // The footer exists while the last guide page was full, or after a failed load.
            return mNewsAdapter.haveMore() || loadMoreError != null ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int headerViewType) {
            return new HeaderHolder(TopicNewsDetailActivity.this);
        }

        @Override
        public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int footerViewType) {
            return new LoadMoreHolder(TopicNewsDetailActivity.this);
        }

        @Override
        public void onBindFooterHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LoadMoreHolder) {
                ((LoadMoreHolder) holder).update();
            }
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public HeaderHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout fl = (FrameLayout) itemView;
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps a 720:318 width-to-height ratio: a 1080-pixel-wide screen gives a height of
            // 1080 * 318 / 720 = 477.
            int height = width * 318 / 720;
            fl.addView(imageView, new FrameLayout.LayoutParams(width, height));
            // The image is loaded once here and onBindHeaderHolder does nothing, so the header
            // keeps the picture of the news item it was created with.
            ImageLoadKits.loadImage(context, mNews.getMedias().getBigPic(), imageView, R.drawable.def_big, true);
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(...) returns, so itemView is already the LoadMoreView
         * created there.
         */
        LoadMoreView loadMoreView = (LoadMoreView) itemView;

        public LoadMoreHolder(Context context) {
            super(new LoadMoreView(context));
            // A tap shows loading and retries with the current key; loadMoreError stays set until
            // a request succeeds, so another failure brings the fail state back on the next
            // refresh.
            loadMoreView.setLoadMoreDelegate(new LoadMoreView.LoadMoreDelegate() {
                @Override
                public void loadMore() {
                    loadMoreView.showLoading();
                    loadGuideList(mNewsAdapter.getLastOrder());
                }
            });
        }

        /**
         * Binding the footer requests the next page as it comes into view. After a failed load it
         * shows the fail state and waits for loadMore.
         */
        public void update() {
            // While a request is in flight, neither branch runs and the view keeps whatever state
            // it already shows.
            if (loadMoreError != null) {
                loadMoreView.showFail(null);
            } else if (moreRequest == null) {
                loadMoreView.showLoading();
                loadGuideList(mNewsAdapter.getLastOrder());
            }
        }
    }
}
