/*
 * Drives playback for one channel's detail screen, switching between live streaming and replay of
 * past programs. playLive and playProgram set the program holder, the replay window and a
 * background progress thread. They then request a stream address and hand it to the attached video
 * view. Seeking and reloading compute a start time from the replay window and request a new
 * address, and the progress thread calls playNext on the UI thread. onPlaying and onPause set the
 * flag the thread reads, and destroy detaches the activity and view before cancelling requests and
 * stopping the thread.
 */
package cn.com.ralvazo.easymakeapp.iptv.controller;

import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.iptv.IPTVVideoView2;
import cn.com.ralvazo.easymakeapp.ui.iptv.TelevisionDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TvPlayer {
    BaseActivity activity;
    ProgramHolderImpl programHolder;

    /**
     * Replay window of the selected program; both fields are null while live.
     */
    Calendar startTime;
    Calendar endTime;
    /**
     * Start of the most recent replay request, which is later than startTime after a seek.
     */
    Date playTime;

    boolean isPlaying;

    /**
     * Program start and end strings are parsed with this pattern, and seekFormat renders clock
     * times for the progress labels.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat seekFormat = new SimpleDateFormat("HH:mm:ss");
    ENCancelable loadUrlRequest;

    IPTVVideoView2 videoView;
    MyProgressThread progressThread;

    /**
     * The progress thread starts at once and runs until destroy calls stopMe.
     */
    public TvPlayer(BaseActivity activity, TvChannel channel) {
        this.activity = activity;
        programHolder = new ProgramHolderImpl(channel);
        progressThread = new MyProgressThread();
        progressThread.start();
    }

    public synchronized void destroy() {
        // Clearing the activity and view first makes any late request callback, and any later play
        // call, skip playback.
        activity = null;
        videoView = null;
        onStop();
        if (progressThread != null) {
            progressThread.stopMe();
        }
    }

    public long getCurrentPositionWhenPlaying() {
        return progressThread.getCurPosition();
    }

    public long getDuration() {
        return progressThread.getDuration();
    }

    public Calendar getEndTime() {
        return endTime;
    }

    /**
     * Replay shows the program's end clock time; live shows the current time.
     */
    public String getEndTimeText() {
        if (!isLive() && endTime != null) {
            return seekFormat.format(endTime.getTime());
        } else {
            Calendar calendar = Calendar.getInstance();
            return seekFormat.format(calendar.getTime());
        }
    }

    public Date getPlayTime() {
        return playTime;
    }

    public ProgramHolderImpl getProgramHolder() {
        return programHolder;
    }

    public float getProgress() {
        if (!isLive() && startTime != null && endTime != null) {
            // Returns the fraction of the program played: 900000 ms into a 3600000 ms program
            // gives 0.25. Live always reports a full bar.
            return getCurrentPositionWhenPlaying() * 1.f / progressThread.getDuration();
        } else {
            return 1;
        }
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public String getStartTimeText() {
        if (isLive()) {
            return "直播";
        }

        long seekTime = getCurrentPositionWhenPlaying();
        if (startTime == null) {
            return seekFormat.format(seekTime);
        }


        Calendar seekCalendar = Calendar.getInstance();
        seekCalendar.setTime(startTime.getTime());
        // Adds the played milliseconds to the program start, so 90000 ms into a program starting
        // at 20:00:00 shows 20:01:30.
        seekCalendar.add(Calendar.MILLISECOND, (int) seekTime);
        return seekFormat.format(seekCalendar.getTime());
    }

    public boolean isCurProgram(Program program) {
        return programHolder.isCurProgram(program);
    }

    public boolean isLive() {
        return programHolder.isLive();
    }

    /**
     * Cancels any pending address request so only the latest one can start playback, then asks for
     * a replay address covering the given window for this channel. On an error the address is
     * dropped and nothing is played.
     */
    void loadBackUrl(final Date startTime, final Date endTime) {
        this.playTime = startTime;
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }

        if (videoView != null) {
            videoView.startLoading();
        }

        progressThread.setProgressing(true);
        loadUrlRequest = IPTVLoader.get(activity).loadOnlineBackPlayUrl(
                programHolder.getChannel().getId(),
                true,
                startTime,
                endTime,
                activity.createCallback(new Callback<String>() {
                    @Override
                    public void onComplete(String url, IError error) {
                        loadUrlRequest = null;
                        if (error == null) {
                            if (videoView != null) {
                                videoView.playBackup(url);
                            }
                        }
                    }
                })
        );
    }

    /**
     * Same cancel-and-request flow as loadBackUrl, but for the live address and with the progress
     * thread marked as not progressing.
     */
    void loadLiveUrl() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }

        if (videoView != null) {
            videoView.startLoading();
        }

        progressThread.setProgressing(false);
        loadUrlRequest = IPTVLoader.get(activity).loadOnlinePlayUrl(programHolder.getChannel().getId(), true, activity
                .createCallback(new Callback<String>() {
                    @Override
                    public void onComplete(String data, IError error) {
                        loadUrlRequest = null;
                        if (error == null) {
                            if (videoView != null) {
                                videoView.playLive(data);
                            }
                        }
                    }
                }));
    }

    public void onPause() {
        isPlaying = false;
    }

    public void onPlaying() {
        isPlaying = true;
    }

    public synchronized void onStop() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
    }

    public void playLive() {
        if (activity != null) {
            programHolder.setProgram(null);
            startTime = null;
            endTime = null;
            // Live has no end time, so the largest int is used as the duration instead of a
            // program length.
            progressThread.setupTime(0, Integer.MAX_VALUE);

            loadLiveUrl();
            if (activity instanceof TelevisionDetailActivity) {
                ((TelevisionDetailActivity) activity).updatePrograms();
            }
        }
    }

    public void playNext(){
        if (activity == null) {
            return;
        }

        if (isLive()) {
            return;
        }

        // isLoop true keeps the next program within the same date; when none is left, the position
        // is reset and the view stopped.
        Program nextProgram = programHolder.getNextProgram(true);
        if (nextProgram == null) {
            progressThread.setupTime(0, progressThread.getDuration());
            if (videoView != null) {
                videoView.stop();
            }
            return;
        }

        // A failed network check only switches the view to its error state; playing the next
        // program is still attempted.
        if (!CommonKits.checkNetWork(activity)) {
            videoView.changeUiToError();
        }

        try {
            playProgram(nextProgram);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Live-flagged programs switch to live, programs with a time flag of 0 or below are replayed,
     * and later ones get false. setProgram runs before parsing, so a ParseException leaves the new
     * program selected while startTime and endTime keep their old values.
     */
    public boolean playProgram(Program program) throws ParseException {
        if (activity != null && program != null) {
            if (program.isLive()) {
                playLive();
                return true;
            }
            else if (program.getTimeFlag(Calendar.getInstance()) <= 0) {
                programHolder.setProgram(program);

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();

                Date startTime = format.parse(program.getStartTime());
                Date endTime = format.parse(program.getEndTime());

                start.setTime(startTime);
                end.setTime(endTime);

                this.startTime = start;
                this.endTime = end;

                // The duration is in milliseconds: a program from 20:00:00 to 21:00:00 gives
                // 3600000.
                progressThread.setupTime(0, this.endTime.getTimeInMillis() - this.startTime.getTimeInMillis());
                loadBackUrl(start.getTime(), end.getTime());

                if (activity instanceof TelevisionDetailActivity) {
                    ((TelevisionDetailActivity) activity).updatePrograms();
                }
                return true;
            }
        }
        return false;
    }

    public void reloadUrl() {
        if (isLive()) {
            playLive();
        } else {
            //分情况
            if (getCurrentPositionWhenPlaying()>0) {//在看回看，已经有进度
                // Resumes from the stored position by requesting the replay from that point
                // instead of restarting the program.
                seekProgress(getCurrentPositionWhenPlaying());
            } else {//刚开启回看
                try {
					playProgram(programHolder.getProgram());
				} catch (ParseException e) {
					
					e.printStackTrace();
				}
            }
        }
    }

    /**
     * Pauses the main and full-screen views and clears their addresses before seeking. The
     * fraction is capped at 1, so 0.5 of a 3600000 ms program seeks to 1800000 ms. Any fraction of
     * 1 or more reaches the end, which plays the next program.
     */
    public void seekProgress(float seekPercent) {
    	CommonKits.checkNetWork(activity);
    	videoView.url = null;
    	videoView.pause();
    	if (videoView.fullView != null) {
			videoView.fullView.url = null;
			videoView.fullView.pause();
		}
        
        if (startTime != null && endTime != null) {
            long seekTime = (long) (Math.min(1, seekPercent) * getDuration());
            seekProgress(seekTime);
        }
    }

    public void seekProgress(long progress) {
        if (!isLive()) {

            // Seeking to or past the end moves to the next program instead of requesting an empty
            // window.
            if (progress >= progressThread.getDuration()) {
                playNext();
            } else {
                progressThread.setupTime(progress, progressThread.getDuration());

                // Without a connection the position is still updated, but no new address is
                // requested.
                if (!DeviceUtils.isNetworkConnection(activity)) {
                    return;
                }

	            Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startTime.getTime());
	            // Only whole seconds are added: 95500 ms starts the request 95 seconds into the
	            // program.
	            startCalendar.add(Calendar.SECOND, (int)(progress/1000));
                loadBackUrl(startCalendar.getTime(), endTime.getTime());
            }
        }
    }

    public void setVideoView(IPTVVideoView2 videoView) {
        this.videoView = videoView;
    }

    /**
     * Connects the ProgressThread hooks to this player. It reads the playing flag set by onPlaying
     * and onPause, and posts playNext to the UI thread because that call touches the activity and
     * views.
     */
    class MyProgressThread extends ProgressThread{
        @Override
        protected boolean isPlaying() {
            return TvPlayer.this.isPlaying;
        }

        @Override
        protected void playNext() {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TvPlayer.this.playNext();
                    }
                });
            }
        }
    }
}
