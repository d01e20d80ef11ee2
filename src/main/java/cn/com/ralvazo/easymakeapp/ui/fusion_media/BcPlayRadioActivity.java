/*
 * Plays an audio programme with a cover image, play/pause button, loading spinner, position and
 * duration labels and a seek bar. It also supplies the programme list to BcTvProgramFragment
 * through the ParamsDelegate methods. reload fetches the topic guide for newsId and keeps the
 * first group's id in guideId, which loadMore needs. selectProgram releases any current player and
 * plays the given item's first audio. MyMediaStateListener swaps the button and spinner on each
 * player state and starts or stops seekRun, which refreshes the labels and seek bar every 100 ms
 * while playing.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UIAudio;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.TimeKits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BcPlayRadioActivity extends BaseActivity implements BcTvProgramFragment.ParamsDelegate {
  /**
   * newsId comes from the launch intent. guideId stays null until a reload succeeds with at least
   * one group.
   */
  String newsId, guideId;

  @BindView( R.id.iv_pic )
  ImageView ivPic;
  @BindView( R.id.iv_play )
  ImageView ivPlay;
  @BindView( R.id.progress )
  ProgressBar progressBar;
  @BindView( R.id.tv_position )
  TextView tvPosition;
  @BindView( R.id.tv_duration )
  TextView tvDuration;
  @BindView( R.id.sb )
  SeekBar sb;

  /**
   * audio is the source to play. audioPlayer is null until the first play and again after release
   * or an error, and clickPlay and the seek bar both branch on that null.
   */
  UIAudio audio;
  AudioPlayer audioPlayer;
  /**
   * True while the user drags the seek bar, so updateSeek does not overwrite the dragged position
   * or the label being shown.
   */
  boolean isTouchSB;

  /**
   * The pic extra is read only in setupLayout, for the cover image.
   */
  public static void startMe(Context context, String newsId, String pic) {
    Intent intent = new Intent( context, BcPlayRadioActivity.class );
    intent.putExtra( "newsId", newsId );
    intent.putExtra( "pic", pic );
    context.startActivity( intent );
  }

  public void clickBack(View view){
    onBackPressed();
  }

  @OnClick( R.id.iv_play)
  public void clickPlay(View view){
    // With no player yet, a tap does nothing unless selectProgram has set an audio.
    if (audioPlayer == null) {//首次播放
      if (audio != null) {
        playAudio(audio);
      }
    } else {// 已经播放后的操作
      if (audioPlayer.isPlaying()) {
        ivPlay.setImageResource( R.drawable.video_play );
        audioPlayer.pause();
      } else {
        ivPlay.setImageResource( R.drawable.video_pause );
        audioPlayer.start();
      }
    }
  }

  @Override
  protected int contentLayoutId() {
    return R.layout.activity_bc_play_radio;
  }

  @Override
  public ENCancelable loadMore(String time, Callback<List<UINews>> callback) {
    ENCancelable cancelable = null;
    // Without a guideId (reload not run or it returned no groups), this reports an empty page at
    // once and returns null, so callers must accept a null cancelable.
    if (guideId == null) {
      callback.onComplete( Collections.emptyList(), null );
    } else {
      // Requests pages of 10 items, passing time through unchanged.
      cancelable = NewsModel.get().loadGuideNewsList( guideId, time, 10, callback );
    }
    return cancelable;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Read before super.onCreate so newsId is set before any code that the base onCreate runs.
    newsId = getIntent().getStringExtra("newsId");
    super.onCreate( savedInstanceState );
  }

  @Override
  protected void onDestroy() {
    releaseAudio();
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    // The player is only paused here, so playback can resume from the same point. It is released
    // in onDestroy.
    if(audioPlayer!=null){
      audioPlayer.pause();
    }
    super.onStop();
  }

  Handler handler = new Handler();
  /**
   * Reposts itself every 100 ms until removeCallbacks runs in onPause, onStop, onError or onComplete.
   */
  Runnable seekRun = new Runnable() {
    @Override
    public void run() {
      updateSeek();
      handler.postDelayed( this, 100 );
    }
  };

  class MyMediaStateListener implements MediaStateListener {

    @Override
    public void onStart(AudioPlayer audioPlayer) {
      ivPlay.setVisibility( View.VISIBLE );
      ivPlay.setImageResource( R.drawable.video_pause );
      progressBar.setVisibility( View.GONE );

      // Removing before posting keeps a repeated onStart from leaving two copies of the loop
      // running.
      handler.removeCallbacks( seekRun );
      handler.post( seekRun );
    }

    @Override
    public void onPause(AudioPlayer audioPlayer) {
      progressBar.setVisibility( View.GONE );
      ivPlay.setVisibility( View.VISIBLE );
      ivPlay.setImageResource( R.drawable.video_play );

      handler.removeCallbacks( seekRun );
    }

    @Override
    public void onStop(AudioPlayer audioPlayer) {
      progressBar.setVisibility( View.GONE );
      ivPlay.setVisibility( View.VISIBLE );
      ivPlay.setImageResource( R.drawable.video_play );

      handler.removeCallbacks( seekRun );
    }

    @Override
    public void onLoading(AudioPlayer audioPlayer) {
      ivPlay.setVisibility( View.GONE );
      progressBar.setVisibility( View.VISIBLE );
    }

    @Override
    public void onError(AudioPlayer audioPlayer, Exception e) {
      progressBar.setVisibility( View.GONE );
      ivPlay.setVisibility( View.VISIBLE );
      ivPlay.setImageResource( R.drawable.video_play );

      handler.removeCallbacks( seekRun );

      // Releasing and nulling the player means the next clickPlay or seek builds a fresh player
      // from audio.
      BcPlayRadioActivity.this.audioPlayer.release();
      BcPlayRadioActivity.this.audioPlayer = null;
      DialogKits.get(BcPlayRadioActivity.this).showToast("音频播放失败");
    }

    @Override
    public void onComplete(AudioPlayer audioPlayer) {
      progressBar.setVisibility( View.GONE );
      ivPlay.setVisibility( View.VISIBLE );
      ivPlay.setImageResource( R.drawable.video_play );

      handler.removeCallbacks( seekRun );
    }
  }

  /**
   * Resets the labels and bar to zero and shows the spinner until the listener reports a state. It
   * then creates a new player, overwriting the field, so any previous player should already be
   * released, as selectProgram does.
   */
  void playAudio(UIAudio audio) {
    tvDuration.setText( "00:00:00" );
    tvPosition.setText( "00:00:00" );
    sb.setProgress( 0 );

    ivPlay.setVisibility( View.GONE );
    progressBar.setVisibility( View.VISIBLE );

    audioPlayer = new AudioPlayer( this, audio.getUrl() );
    audioPlayer.setMediaStateListener( new MyMediaStateListener() );
    audioPlayer.openAudio();
    audioPlayer.start();
  }

  public void releaseAudio() {
    if (audioPlayer != null) {
      audioPlayer.release();
      audioPlayer = null;
    }
  }

  @Override
  public ENCancelable reload(Callback<List<UINews>> callback) {
    // On success newsList is always a non-null list, possibly empty. On error it stays null and
    // the error is passed on. Only the first group is used.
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
    // Drops the old player before switching so two streams do not play at once.
    releaseAudio();
    audio = news.getMedias().getFirstAudio();
    // If the item has no audio, the play icon stays idle and audio is null, so clickPlay does
    // nothing.
    ivPlay.setImageResource( R.drawable.video_play );
    if (audio != null) {
      playAudio( audio );
    }
  }

  @Override
  protected void setupLayout(Bundle savedInstanceState) {
    View rlPic = findViewById( R.id.rl_pic );
    // The cover container takes the same box size as the video screens.
    Size size = LayoutKits.getVideoSize( this );
    rlPic.getLayoutParams().width = size.getWidth();
    rlPic.getLayoutParams().height = size.getHeight();
    ImageLoadKits.loadImage( this, getIntent().getStringExtra( "pic" ), ivPic, R.drawable.def_big_video, true );
    sb.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 还没有播放器时无法计算时长
        if (audioPlayer == null) {
          return;
        }
        long durationMs = audioPlayer.getDuration();
        // Computed in long because durationMs is long. Example: progress 250 of max 1000 on a
        // 200000 ms track gives 50000 ms.
        long targetMs = progress * durationMs / seekBar.getMax();
        tvPosition.setText( TimeKits.formatDurationMs( targetMs, 3 ) );

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        isTouchSB = true;
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        isTouchSB = false;
        if (audioPlayer == null) {// 之前没有播放,直接开始播放
          if (audio == null) {// 没有播放源,重置拖动条
            sb.setProgress( 0 );
          } else {
            // The fraction is capped at 1; progress 600 of max 1000 gives 0.6, applied after a new
            // player is created.
            float fraction = Math.min( 1.0F, seekBar.getProgress() * 1.0F / seekBar.getMax() );
            playAudio( audio );
            audioPlayer.seekTo( fraction );
          }

        } else {
          // A player in error is reopened before the seek, with the spinner shown until the
          // listener reports the next state.
          if (audioPlayer.isError()) {// 播放器是error状态
            ivPlay.setVisibility( View.GONE );
            progressBar.setVisibility( View.VISIBLE );
            audioPlayer.openAudio();// 尝试重新打开音频
          }
          audioPlayer.startAndSeekTo( Math.min( 1.0F, seekBar.getProgress() * 1.0F / seekBar.getMax() ) );
        }
      }
    } );
  }

  void updateSeek() {
    if (!isTouchSB) {
      // Progress is position over duration scaled to the bar's max; for example, 30000 of 120000
      // ms with max 100 gives 25.
      long durationMs = audioPlayer.getDuration();
      long positionMs = audioPlayer.getCurrentPosition();
      tvDuration.setText( TimeKits.formatDurationMs( durationMs, 3 ) );
      tvPosition.setText( TimeKits.formatDurationMs( positionMs, 3 ) );
      sb.setProgress( (int) (positionMs * 1.0 / durationMs * sb.getMax()) );
    }
  }
}
