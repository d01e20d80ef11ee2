/*
 * Plays a TV programme in a ListVideoView and supplies the programme list to BcTvProgramFragment
 * through the same ParamsDelegate contract as the radio screen. reload loads the topic guide for
 * newsId and keeps the first group's id in guideId, which loadMore needs for further pages.
 * selectProgram loads the given item's cover and stream into the video view, then triggers the
 * thumbnail click. setupLayout sizes the video view to the shared video box.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Size;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BcPlayTvActivity extends BaseActivity implements BcTvProgramFragment.ParamsDelegate {
  /**
   * guideId stays null until reload succeeds with at least one group.
   */
  String newsId, guideId;

  @BindView( R.id.videoView )
  ListVideoView videoView;

  public static void startMe(Context context, String newsId) {
    Intent intent = new Intent( context, BcPlayTvActivity.class );
    intent.putExtra( "newsId", newsId );
    context.startActivity( intent );
  }

  public void clickBack(View v) {
    onBackPressed();
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.activity_bc_play_tv;
  }

  @Override
  public ENCancelable loadMore(String time, Callback<List<UINews>> callback) {
    ENCancelable cancelable = null;
    // Until reload has set guideId, this returns an empty page and a null cancelable.
    if (guideId == null) {
      callback.onComplete( Collections.emptyList(), null );
    } else {
      cancelable = NewsModel.get().loadGuideNewsList( guideId, time, 10, callback );
    }
    return cancelable;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Read before super.onCreate so newsId is set before anything the base onCreate runs.
    newsId = getIntent().getStringExtra( "newsId" );
    super.onCreate( savedInstanceState );
  }

  @Override
  public ENCancelable reload(Callback<List<UINews>> callback) {
    // On error newsList stays null. On success it is a list, empty when there are no groups or
    // items, and the first group's id becomes guideId.
    return NewsModel.get().loadTopicGuideList( newsId, null, 10, (o, e) -> {
      List<UINewsGroup> list = o;
      List<UINews> newsList = null;
      if(e==null){
        newsList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
          UINewsGroup data = list.get( 0 );
          guideId = data.getId();
          List<UINews> temp = data.getNewsList();
          if(temp!=null){
            newsList.addAll( temp );
          }
        }
      }
      callback.onComplete( newsList, e );
    } );
  }

  @Override
  public void selectProgram(UINews news) {
    UINewsMedia medias = news.getMedias();
    UIVideo video = medias.getFirstVideo();
    ImageLoadKits.loadImage( this, medias.getVideoPic(), videoView.thumbImageView, R.drawable.def_big_video, true );
    // An item without a video passes an empty URL, while its cover is still loaded above.
    videoView.setUpWithFullTitle( video == null ? "" : video.getUrl(), 1, "", R.drawable.error_video_play_2 );
    // Performs a click on the thumbnail, as if the user had tapped it.
    videoView.thumbImageView.performClick();
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    //设置宽高
    Size size = LayoutKits.getVideoSize( this );
    videoView.getLayoutParams().width = size.getWidth();
    videoView.getLayoutParams().height = size.getHeight();
  }
}
