/*
 * Detail screen for an interactive news item: a video player on top and a pager below with a
 * summary tab and, if comments are allowed, a comment tab. The base activity drives loading.
 * startLoadNews hides the content behind the loading view, then onLoadNewsOk or onLoadNewsFail
 * reports the result. On success the first video is set up, the cover image is loaded, the pager
 * adapter is built and playback starts. The activity also implements AbsDelegate, which is how
 * HudongAbsFragment gets the loaded news.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.BaseNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

public class HudongNewsActivity extends BaseNewsDetailActivity implements HudongAbsFragment.AbsDelegate{

    @BindView(R.id.indicator) ColorIndicator mIndicator;
    @BindView(R.id.videoView) HuDongVideoView mVideoView;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;
    @BindView(R.id.ll_content) View mContentView;

    /**
     * These two overloads take the channel id from the parent's channel name. The other two pass a
     * channel id the caller supplies.
     */
    public static void startMe(Context context, UINews news){
        String chnId = news.getParent().getChannelName();
        Intent intent = createIntent(context,HudongNewsActivity.class, chnId, news);
        context.startActivity(intent);
    }
    public static void startMe(Fragment fragment, UINews news){
        String chnId = news.getParent().getChannelName();
        Intent intent = createIntent(fragment.getContext(),HudongNewsActivity.class,chnId,news);
        fragment.startActivity(intent);
    }
    public static void startMe(Context context, String chnId, UINews news){
        Intent intent = createIntent(context,HudongNewsActivity.class, chnId, news);
        context.startActivity(intent);
    }
    public static void startMe(Fragment fragment,String chnId,UINews news){
        Intent intent = createIntent(fragment.getContext(),HudongNewsActivity.class,chnId,news);
        fragment.startActivity(intent);
    }

    public void clickBack(View view) {finish();}

    @Override protected String commentSuccessTip() { return "发送成功，请等待审核"; }

    @Override
    protected String getCommentHint() {  return "说两句吧..."; }

    @Override protected int contentLayoutId() { return R.layout.activity_hudong_news; }

    /**
     * Hands the news held by the base activity to HudongAbsFragment, which reads it in
     * onActivityCreated.
     */
    @Override public UINews getNews() { return mNews; }

    @Override protected void reloadNewsOk(UINews news) { }

    @Override public void goDiscusstop() {

    }

    @Override
    protected void onLoadNewsFail(IError error) {
        mLoading.loadError();
    }

    /**
     * Read by MyAdapter.getCount, so it must be set before the adapter is created.
     */
    boolean allowComment;
    @Override
    protected void onLoadNewsOk(UINews news) {
        if(news == null){
            // A null result is treated the same as a failed load.
            mLoading.loadError();
        } else {
            mLoading.loadComplete();
            mContentView.setVisibility(View.VISIBLE);
            operationBar.showComment(getCommentHint());

            allowComment = news.allowComment();

            UINewsMedia medias = news.getMedias();
            UIVideo firstVideo = medias.getFirstVideo();
            // The video is set up only if the media contains a video. The cover image below is
            // loaded either way, with a default drawable as fallback.
            if(firstVideo != null){
                mVideoView.setUp(firstVideo.getUrl(),1,"");
            }
            ImageLoadKits.loadImage(this,medias.getVideoPic(),mVideoView.thumbImageView, R.drawable.def_big_video,true);
            // The adapter is created only after allowComment has been set, so the page count
            // reflects this news item.
            mViewPager.setAdapter(new MyAdapter());
            mIndicator.attachViewPager(mViewPager);
            mVideoView.startPlay();
        }

    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        // video area keeps a 750:424 aspect ratio of the screen width
        ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
        // The multiplication comes before the integer division to keep precision. For example, a
        // 1080 px wide screen gives 1080 * 424 / 750 = 610 px.
        lp.height = getResources().getDisplayMetrics().widthPixels * 424 / 750;
        // The reload button asks the base activity to fetch the news detail again.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                requestNewsDetail();
            }
        });
        MediaKits.stopAudio();
    }

    @Override
    protected void startLoadNews() {
        mLoading.startLoading();
        mContentView.setVisibility(View.INVISIBLE);
    }

    class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter() { super(getSupportFragmentManager());  }

        @Override public int getCount() {
            // Two pages when comments are allowed, otherwise only the summary page.
            return allowComment ? 2 : 1;
        }

        @Override public Fragment getItem(int position) {
            // Position 0 is the summary and position 1 is the comment list for the newsId held by
            // the base activity. The page titles below use the same order.
            return position == 0 ?
                    BaseFragment.newInstance(HudongAbsFragment.class,"HudongAbsFragment") :
                    HudongCommentFragment.create(newsId);
        }

        @Override public CharSequence getPageTitle(int position) {
            return position == 0 ? "简介" : "聊天";
        }
    }
}
