/*
 * Shows one TV channel's live player together with its program guide. startMe writes the channel
 * into the intent as JSON, and onCreate parses it back; only when that yields a channel does it
 * build the TvPlayer that the video view, the program-list delegate methods and the lifecycle
 * methods all share. loadProgramList, isCurProgram and clickProgram serve the ProgramListDelegate
 * side, and updatePrograms refreshes the list fragment. Automatic playback in onStart and playback
 * of a picked program both go through IptvKits.checkWifi, so a stream is loaded or played only
 * when that check reports true.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Size;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.ProgramDate;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.TvPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.JsonKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.text.ParseException;
import java.util.List;

public class TelevisionDetailActivity extends BaseActivity implements ProgramListDelegate {

    @BindView(R.id.videoView)
    IPTVVideoView2 videoView;
    /**
     * Stays null when the intent carried no readable channel; setupLayout, onStop and onDestroy
     * check for that.
     */
    TvPlayer tvPlayer;
    static final String EXTRA_CHANNEL = "channel";
    static final String EXTRA_NAME = "name";


    /**
     * A null channel starts nothing and returns false. The "channel" key written here must match
     * the key onCreate reads.
     */
    public static boolean startMe(Context context, TvChannel channel) {
        if (channel == null) {
            return false;
        } else {
            Intent intent = new Intent(context, TelevisionDetailActivity.class);
            intent.putExtra("channel", JsonKits.toJson(channel));
            context.startActivity(intent);
            return true;
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_television_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mChannel = JsonKits.formJson(getIntent().getStringExtra("channel"), TvChannel.class);
        // On this path tvPlayer is left null, which makes setupLayout return before touching the
        // video view.
        if (mChannel == null) {
            super.onCreate(savedInstanceState);
            finish();
        } else {
            tvPlayer = new TvPlayer(this, mChannel);
            super.onCreate(savedInstanceState);
            AnalyticsKits.onEvent(this, "click_videoDetail");
        }
    }

    @Override
    protected void onStop() {

        if (tvPlayer != null) {
            tvPlayer.onStop();
        }
        // The full view, when one is showing, is handled before the inline view is paused.
        if (videoView.fullView != null) {
            videoView.fullView.downStairs();
        }
        videoView.pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (tvPlayer != null) {
            tvPlayer.destroy();
        }
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStopVideo(false);
    }

    @Override
    protected void onStart() {
        // Without a connection nothing is attempted. With one, checkWifi decides: true reloads the
        // stream URL, while false clears the thumbnail and shows the start button instead.
        if (DeviceUtils.isNetworkConnection(this)) {
            IptvKits.checkWifi(this, new cn.com.ralvazo.easymakelibrary.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean aBoolean, IError error) {
                    if (aBoolean) {
                        tvPlayer.reloadUrl();
                    } else {
                        videoView.thumbImageView.setImageBitmap(null);
                        videoView.startButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        super.onStart();

    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        if (tvPlayer == null) {
            return;
        }
        MediaKits.stopAudio();
        // The view is sized from LayoutKits before the player is attached to it.
        Size size = LayoutKits.getVideoSize(this);
        videoView.getLayoutParams().width = size.getWidth();
        videoView.getLayoutParams().height = size.getHeight();
        videoView.setTvPlayer(tvPlayer);

        // The default live thumbnail is set only when a network is available.
        if (DeviceUtils.isNetworkConnection(this)) {
            videoView.thumbImageView.setImageResource(R.drawable.def_live_video);
        }




    }

    TvChannel mChannel;

    @Override
    public void loadProgramList(final cn.com.ralvazo.easymakelibrary.Callback<List<UIProgramDate>> callback) {
        // The program holder gets the converted dates before the callback fires, so the holder's
        // data is in place when the callback runs. Without a channel the screen is closing, and
        // nothing is loaded.
        if (mChannel == null) {
            return;
        }
        IPTVLoader.get(this).loadTvProgram(mChannel.getId(), createCallback(new cn.com.ralvazo.easymakelibrary.Callback<List<ProgramDate>>() {
            @Override
            public void onComplete(List<ProgramDate> programDates, IError error) {
                if (error == null) {
                    try {
                        List<UIProgramDate> uiProgramDates = UIProgramDate.createList(programDates);
                        tvPlayer.getProgramHolder().setProgramDateList(uiProgramDates);
                        if (callback != null) {
                            callback.onComplete(uiProgramDates, null);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        callback.onComplete(null, new IError() {
                            @Override
                            public int errorCode() {
                                return 0;
                            }

                            @Override
                            public int errorType() {
                                return 0;
                            }

                            @Override
                            public String errorMessage() {
                                return null;
                            }

                            @Override
                            public Throwable throwable() {
                                return null;
                            }
                        });
                    }
                } else {
                    callback.onComplete(null, error);
                }
            }
        }));

    }

    @Override
    public boolean isCurProgram(Program program) {
        return tvPlayer.isCurProgram(program);
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    public boolean clickProgram(final Program program) {
        // A null program rebinds the current player to the video view and reports false.
        if (program == null) {
            videoView.setTvPlayer(tvPlayer);
            return false;
        }

        // Returns true as soon as a network is available; the statistics event and playProgram run
        // later, and only if checkWifi's callback reports true. A ParseException from playProgram
        // is printed and otherwise ignored.
        if (CommonKits.checkNetWork(this)) {
            //检测流量
            IptvKits.checkWifi(this, new cn.com.ralvazo.easymakelibrary.Callback<Boolean>() {
                @Override
                public void onComplete(Boolean aBoolean, IError error) {
                    if (aBoolean) {
                        EMStatistics.playTv(mChannel.getId(), mChannel.getChannelName(), program.getId(), program.getText());
                        try {
                            tvPlayer.playProgram(program);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            return true;
        } else {
            return false;
        }


    }

    /**
     * The refresh is posted to the UI thread, so callers on other threads can use it; nothing
     * happens when no fragment is found at fragment_list.
     */
    public void updatePrograms() {
        final ProgramListFragment fragment = (ProgramListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        if (fragment != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.updatePrograms();
                }
            });
        }

    }
}
