/*
 * The landscape live screen, built on BaseLiveActivity through overrides. The startMe helpers wrap
 * createIntent with this class and a channel name, either given by the caller or read from the
 * news item's parent. Loading callbacks drive the loading widget and the main content.
 * startLoadNews hides the content, both success paths show it and set the comment hint, and
 * onLoadNewsError shows the error state. After a first-load success, the video view's more button
 * opens the news more-operations dialog, which gets this activity as an argument. The activity
 * also implements OnShareCallback, and a successful share reports to ScoreModel. setupLayout sizes
 * the video from the screen width, and onOpenRoom fills in the title and viewer count.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;

/**
 * 类说明：横屏直播界面
 */
public class LandscapeLiveActivity extends BaseLiveActivity implements OnShareCallback{

    @BindView(R.id.ll_content)
    View mContentView;//页面主内容
    @BindView(R.id.tv_live_news_title)
    TextView mTvLiveNewsTitle;//直播title
    @BindView(R.id.tv_viewing_number)
    TextView mTvViewingNumber;//观看人数


    /**
     * Both news and its parent must be non-null, since the channel name is read from the parent.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, LandscapeLiveActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Context context, String channelName, UINews news) {
        context.startActivity(createIntent(context, LandscapeLiveActivity.class, channelName, news));
    }

    /**
     * The Fragment variants build the intent from the fragment's context and start from the
     * fragment itself.
     */
    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), LandscapeLiveActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, String channelName, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), LandscapeLiveActivity.class, channelName, news));
    }

    @Override
    protected void cancelEditComment() {
        // Sets needPause, the same flag commentSend sets after a send.
        clearAtCache();
        needPause = true;
    }

    @OnClick({R.id.iv_red_bag, R.id.iv_bar_gift, R.id.iv_back})
    @Override
    public void click(View v) {
        // The annotation binds the red-bag, gift and back views to this method, which only
        // delegates to the base handler.
        super.click(v);
    }

    @Override
    protected void startLoadNews() {
        super.startLoadNews();
        // INVISIBLE keeps the content's layout space while it is hidden until a load callback
        // arrives.
        mLoading.startLoading();
        mRelaContent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void reloadNewsOk(UINews news) {
        super.reloadNewsOk(news);
        // The reload path reuses afterLoadNews but does not register the more button again.
        afterLoadNews();
    }

    private void afterLoadNews() {
        // Shared by both success paths: ends loading, shows the content and puts the comment hint
        // into the operation bar.
        mLoading.loadComplete();
        mRelaContent.setVisibility(View.VISIBLE);
        operationBar.showComment(getCommentHint());
    }

    @Override
    protected void onLoadNewsError(IError error) {
        super.onLoadNewsError(error);
        mLoading.loadError();
        mRelaContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Failure gets no handling here, unlike onLoadNewsError.
     */
    @Override
    protected void onLoadNewsFail(IError error) {

    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        super.onLoadNewsOk(news);
        afterLoadNews();
        // Registered on each first-load success; setOnClickListener replaces any earlier listener
        // on the same button.
        mLvvVideoView.showMoreButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while mNews is null does nothing.
                if(mNews != null)   {
                    // Both callbacks refresh the operation bar once the dialog action completes,
                    // whatever its result or error.
                    MoreOperationDialog.showNewsMoreDialog(LandscapeLiveActivity.this, mNews, LandscapeLiveActivity.this,
                            createCallback(new Callback<Boolean>() {
                                @Override
                                public void onComplete(Boolean data, IError error) {
                                    operationBar.update();
                                }
                            }),
                            createCallback(new Callback<Boolean>() {
                                @Override
                                public void onComplete(Boolean data, IError error) {
                                    operationBar.update();
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_landscape_live;
    }

    @Override
    protected void closeSendMsgWidget() {
    }

    @Override
    public void commentSend(String s, String articleId) {
        super.commentSend(s, articleId);
        needPause = true;
    }

    @Override
    protected void confirmEditComment(String content, String articleId) {
        // Confirming an edit goes through commentSend, so needPause is set on this path too.
        commentSend(content, articleId);
    }

    @Override
    public void goDiscusstop() {

    }

    @Override
    public void onOpenRoom(String s, LiveRoom liveRoom) {
        super.onOpenRoom(s, liveRoom);
        // liveRoom must be non-null; its user count is formatted into the viewing_number string
        // resource.
        mTvViewingNumber.setText(getString(R.string.viewing_number, liveRoom.getUserCount()));
        mTvLiveNewsTitle.setText(liveRoom.getTitle());
    }

    @Override
    public void onShareCancel(int shareType) {
    }

    @Override
    public void onShareError(int shareType) {
        // The toast is posted through runOnUiThread so it shows on the main thread, whichever
        // thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(LandscapeLiveActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }

    @Override
    public void onShareSuccess(int shareType) {
        // The result URL, or null when no data comes back, is passed to onAddScore together with
        // any error.
        ScoreModel.get().shareNews(createCallback(new Callback<UIScore>() {
            @Override
            public void onComplete(UIScore data, IError error) {
                onAddScore(data == null ? null : data.getResultUrl(), error);
            }
        }));
    }

    @Override
    protected void openSendMsgWidget() {

    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState);

        //获取屏幕宽高计算视频画面的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The height keeps a 750:424 ratio to the screen width: a 1080 px width gives 1080 × 424 /
        // 750 = 610.56, which truncates to 610.
        int videoHeight =  (int) (dm.widthPixels * 424 / 750.0);
        ViewGroup.LayoutParams layoutParams = mLvvVideoView.getLayoutParams();
        layoutParams.height = videoHeight;
        mLvvVideoView.setLayoutParams(layoutParams);
    }

}
