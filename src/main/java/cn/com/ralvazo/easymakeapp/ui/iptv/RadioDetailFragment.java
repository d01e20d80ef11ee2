/*
 * Detail view of the radio player: channel image, current and next program titles, play/pause,
 * previous/next buttons, and a seek bar for recorded programs. The player comes from the host
 * activity through RadioDelegate, fetched fresh on each use. Two handler tasks keep the view
 * current: seekRunnable polls progress every 100 ms while a non-live program plays, and
 * refreshRunnable redraws the titles after the current program ends. Listener callbacks may arrive
 * off the main thread and are posted to the activity's UI thread. Both tasks are removed in
 * onDestroyView.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBinding;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioController;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioListener;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioPlayer;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RadioDetailFragment extends Fragment implements RadioListener {

    /**
     * Created in onCreateView, which also sets this fragment as its variable; onDestroyView clears
     * that variable.
     */
    FragmentRadioDetailBinding binding;
    /**
     * Created when the fragment is constructed and bound to that thread's looper. It runs both
     * refresh tasks.
     */
    Handler handler = new Handler();
    /**
     * Set in onAttach only when the host implements RadioDelegate, and cleared in onDetach. With
     * no delegate, getPlayer returns null and most actions become no-ops.
     */
    RadioDelegate radioDelegate;
    // false while the user drags the seek bar, so playback progress does not overwrite it
    boolean genzong = true;

    /**
     * Toggles playback. Pausing also stops the progress polling. Playing waits for the network
     * test and a true wifi check, then restarts the polling. With no player, nothing happens.
     */
    public void clickPlay(final View v) {
        final RadioController player = getPlayer();
        if (player != null) {
            if (player.isRadioPlaying()) {
                player.pause();
                handler.removeCallbacks(seekRunnable);
            } else {
                if (CommonKits.checkNetWork(getContext())) {
                    IptvKits.checkWifi(getContext(), new Callback<Boolean>() {
                        @Override
                        public void onComplete(Boolean data, IError error) {
                            if (data) {
                                player.play();
                                startShowTime();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Reposts itself every 100 ms until the fragment is detached or the task is removed. While the
     * user drags the seek bar it keeps ticking but skips showTime.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached()) {
                if (genzong)
                    showTime();
                handler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Scheduled by updateTitle so the titles change when one program gives way to the next.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateTitle();
        }
    };

    /**
     * Live programs show the live label instead of elapsed and total time. The seek bar position
     * scales the 0..1 progress by its max: progress 0.25 with a max of 1000 gives 250.
     */
    void showTime() {
        RadioController player = getPlayer();
        if (player == null) {
            binding.tvTime.setText("");
        } else {
            if (player.programHolder().isLive()) {
                binding.tvTime.setText(R.string.radio_live_title);
            } else {
                binding.tvTime.setText(player.getProgressText() + " / " + player.getTotalText());
            }
            binding.radioSeekbar.setProgress((int) (player.getProgress() * binding.radioSeekbar.getMax()));
        }
    }

    RadioController getPlayer() {
        return radioDelegate == null ? null : radioDelegate.getPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RadioDelegate) {
            radioDelegate = (RadioDelegate) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_detail, container, false);
        binding.setFragment(this);
        binding.radioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                genzong = false;
            }

            // Converts the thumb position back to a fraction, so 250 of 1000 seeks to 0.25.
            // Tracking resumes only when a player exists; otherwise genzong stays false and
            // polling keeps skipping showTime.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                RadioController player = getPlayer();
                if (player != null) {
                    player.seekProgress((float) seekBar.getProgress() * 1f / seekBar.getMax());
                    genzong = true;
                }
            }
        });
        // Runs after the binding exists, because updateContent writes into its views.
        updateContent();
        return binding.getRoot();
    }

    /**
     * Removing first keeps repeated calls from stacking several 100 ms loops.
     */
    void startShowTime() {
        handler.removeCallbacks(seekRunnable);
        handler.post(seekRunnable);
    }

    /**
     * Removing both tasks stops them from writing into the released binding after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        binding.setFragment(null);
        handler.removeCallbacks(seekRunnable);
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        radioDelegate = null;
        super.onDetach();
    }

    /**
     * Returns early without a player or program holder. Otherwise it loads the channel image, sets
     * the titles, and then shows the playback state. Because showMyChannel runs after updateTitle,
     * its next-button rule wins here.
     */
    void updateContent() {
        RadioController player = getPlayer();
        if (player == null || player.programHolder() == null) return;
        TvChannel channel = player.programHolder().getChannel();
        ImageLoadKits.loadImage(getContext(), channel.getPics(), binding.ivRadioImage, R.drawable.radiodetail_def, true);
        updateTitle();
        if (player == null) {
            playMyChannel();
        } else {
            showMyChannel(player);
        }
    }

    /**
     * Cancels any pending title refresh first, so at most one is queued. Next is enabled only when
     * the next program's getTimeFlag for now is zero or less. Previous is enabled whenever a last
     * program exists.
     */
    void updateTitle() {
        RadioController player = getPlayer();
        handler.removeCallbacks(refreshRunnable);
        if (player == null) {
            binding.tvRadioTitle.setText("");
            binding.tvRadioSubTitle.setText("");
        } else {
            IProgramHolder playList = player.programHolder();
            Program cur = playList.getCurProgram();
            Program next = playList.getNextProgram(false);
            binding.tvRadioTitle.setText(cur == null ? "" : cur.getText());
            binding.tvRadioSubTitle.setText(next == null ? "" : next.getText());
            binding.ivRadioNext.setEnabled(next != null && next.getTimeFlag(Calendar.getInstance()) <= 0);
            binding.ivRadioPrevious.setEnabled(!(player.programHolder().getLastProgram(true) == null));
            if (cur != null) {
                // refresh the titles shortly after the current program ends
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // With an end time of 10:00:00 and a current time of 09:59:30, ms is 30000 and
                    // the refresh runs after 31000 ms. A program already ended, or an end time
                    // that fails to parse, schedules nothing.
                    long ms = format.parse(cur.getEndTime()).getTime() - System.currentTimeMillis();
                    if (ms > 0) {
                        handler.postDelayed(refreshRunnable, ms + 1000);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Live-style display: the seek bar is hidden, the live label is shown, and the play button is
     * unselected.
     */
    void playMyChannel() {
        binding.radioSeekbar.setVisibility(View.INVISIBLE);
        binding.tvTime.setText(R.string.radio_live_title);
        binding.ivRadioPlay.setSelected(false);
        if (!CommonKits.checkNetWork(getContext())) {
        }
    }

    /**
     * The play button's selected state mirrors isRadioPlaying. Live programs hide the seek bar.
     * Other programs show it and start polling. Next is enabled whenever getNextProgram(true)
     * returns a program, with no time check.
     */
    void showMyChannel(RadioController radioController) {
        binding.ivRadioPlay.setSelected(radioController.isRadioPlaying());
        if (radioController.programHolder().isLive()) {
            binding.radioSeekbar.setVisibility(View.INVISIBLE);
            binding.tvTime.setText(R.string.radio_live_title);
        } else {
            binding.radioSeekbar.setVisibility(View.VISIBLE);
            startShowTime();
        }

        binding.ivRadioNext.setEnabled(radioController.programHolder().getNextProgram(true) != null);
        binding.ivRadioPrevious.setEnabled(!(radioController.programHolder().getLastProgram(true) == null));
    }

    /**
     * Listener callbacks can come from a player thread, so each one moves its view work onto the
     * activity's UI thread.
     */
    @Override
    public void onStart(final RadioPlayer radioPlayer) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(radioPlayer.isRadioPlaying());
                startShowTime();
            }
        });
    }

    /**
     * Polling stops, but showTime runs once more so the paused position stays on screen.
     */
    @Override
    public void onPause(final RadioPlayer radioPlayer) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(radioPlayer.isRadioPlaying());
                handler.removeCallbacks(seekRunnable);
                showTime();
            }
        });
    }

    /**
     * Stops polling without clearing the displayed time.
     */
    @Override
    public void onStop(final RadioPlayer radioPlayer) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(radioPlayer.isRadioPlaying());
                handler.removeCallbacks(seekRunnable);
            }
        });
    }

    /**
     * Forces the play button off regardless of what the player reports.
     */
    @Override
    public void onError(final RadioPlayer radioPlayer) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(false);
                handler.removeCallbacks(seekRunnable);
            }
        });

    }

    @Override
    public void onComplete(final RadioPlayer radioPlayer) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(radioPlayer.isRadioPlaying());
                handler.removeCallbacks(seekRunnable);
            }
        });
    }

    @Override
    public void onLoading(RadioPlayer radioPlayer) {

    }

    /**
     * A failed load leaves the play button unselected.
     */
    @Override
    public void loadError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(false);
            }
        });

    }

    /**
     * Runs on the UI thread, posted there by the activity. The next and previous buttons are set
     * last, so the time-checked next rule overrides the one in showMyChannel.
     */
    @Override
    public void loadProgram(Program program) {
        RadioController radioController = getPlayer();
        if (radioController != null) {
            showMyChannel(radioController);
            updateTitle();

            Program next = radioController.programHolder().getNextProgram(true);
            binding.ivRadioNext.setEnabled(next != null && next.getTimeFlag(Calendar.getInstance()) <= 0);
            binding.ivRadioPrevious.setEnabled(!(radioController.programHolder().getLastProgram(true) == null));
            showTime();
        }
    }

    /**
     * Marks the play button selected while the stream loads, before the player reports it is
     * playing.
     */
    @Override
    public void startLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivRadioPlay.setSelected(true);
            }
        });

    }

    /**
     * Asks the host to move to the next program; nothing happens if the host is not a
     * RadioDelegate.
     */
    public void playNext(View v) {
        if (getContext() instanceof RadioDelegate) {
            ((RadioDelegate) getContext()).goNext();
        }
    }

    /**
     * Asks the host to move to the previous program; nothing happens if the host is not a
     * RadioDelegate.
     */
    public void playLast(View v) {
        if (getContext() instanceof RadioDelegate) {
            ((RadioDelegate) getContext()).goLast();
        }
    }

}
