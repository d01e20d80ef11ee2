/*
 * Shows one radio channel with two swappable pages: a detail fragment for the player and a
 * program-list fragment. The activity holds the RadioBinder given through setRadioBinder and
 * exposes it to both fragments as their RadioController. It acts as the binder's RadioListener and
 * forwards player events to the detail fragment. It loads the program dates for the current
 * channel, caches them, and pushes them to the binder and the fragments. Live playback starts
 * automatically at most once per activity, and only after both a binder and a network connection
 * are present, whichever comes last.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.ProgramDate;
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioBinder;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioController;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioListener;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioPlayer;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.text.ParseException;
import java.util.List;

public class RadioActivity extends BaseActivity implements RadioListener, ProgramListDelegate, RadioDelegate {

    /**
     * Null until setRadioBinder supplies a binder; every playback action checks it first and is
     * skipped while it is null.
     */
    RadioBinder radioBinder;
    // counts auto-play attempts; live playback starts automatically only once
    int tryPlay;
    /**
     * The channel read in onCreate. Later refreshes re-read RadioKits.getCurChannel(), so this
     * field can lag behind the channel actually playing.
     */
    TvChannel channel;
    /**
     * Handle of the in-flight program request. It is cancelled when a newer load starts and
     * cleared when the response arrives.
     */
    ENCancelable loadProgramRequest;
    /**
     * Last successfully parsed program dates, kept so a binder that attaches later still receives
     * them in setRadioBinder.
     */
    List<UIProgramDate> uiProgramDates;

    @BindView(R.id.actionBar) EMActionBar actionBar;
    @BindView(R.id.fl_content) View mContentView;
    @BindView(R.id.ll_top) View mTopView;
    @BindView(R.id.iv_root_loading) LoadingImageView mLoading;

    @BindView(R.id.tv_radio) View radioBtn;
    @BindView(R.id.tv_list) View listBtn;
    @BindView(R.id.radio_view) View radioView;
    @BindView(R.id.list_view) View listView;

    /**
     * Switches to the player page. Disabling the active tab's button and enabling the other keeps
     * exactly one tab clickable. commitAllowingStateLoss lets the swap go through even after the
     * activity state was saved, where commit would throw.
     */
    public void swapRadio(View v){
        radioBtn.setEnabled(false);
        listBtn.setEnabled(true);
        listView.setVisibility(View.GONE);
        radioView.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
        transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_list));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Mirror of swapRadio: shows the program-list fragment and hides the detail fragment.
     */
    public void swapList(View v){

        radioBtn.setEnabled(true);
        listBtn.setEnabled(false);
        listView.setVisibility(View.VISIBLE);
        radioView.setVisibility(View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
        transaction.show(getSupportFragmentManager().findFragmentById(R.id.fragment_list));
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_radio;
    }

    /**
     * Starts on the radio page either way. When offline it hides the content and top bar behind an
     * error view whose reload click retries only once the network is back.
     */
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        if (channel != null) {
            actionBar.setAbTitle(channel.getChannelName());
        }
        if (DeviceUtils.isNetworkConnection(this)) {
            mLoading.loadComplete();
        } else {
            mLoading.loadError();
            mContentView.setVisibility(View.GONE);
            mTopView.setVisibility(View.GONE);
            mLoading.setClickReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isNetworkConnection(RadioActivity.this)) {
                        mLoading.loadComplete();
                        mContentView.setVisibility(View.VISIBLE);
                        mTopView.setVisibility(View.VISIBLE);
                        // The list fragment may be absent, so the retry is skipped when the lookup
                        // returns null.
                        ProgramListFragment fragment = (ProgramListFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_list);
                        if(fragment!= null){
                            fragment.requestProgram();
                        }
                        // The auto-play was skipped while offline, leaving the counter at 1. For
                        // example: onCreate sets it to 1, tryPlay fails the network test, and this
                        // retry can now start playback.
                        tryPlay();
                    }
                }
            });
        }
        swapRadio(null);
    }

    /**
     * The channel is read before super.onCreate so setupLayout, run from the base class, can
     * already title the action bar. With no current channel, super.onCreate still runs (Android
     * requires it) and the activity closes immediately.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        channel = RadioKits.getCurChannel();
        if(channel == null){
            super.onCreate(savedInstanceState);
            finish();
        }else {
            RadioKits.onCreate(this, channel);
            super.onCreate(savedInstanceState);
            // Moves the counter from 0 to 1, arming the single auto-play. If no binder is set yet,
            // the call below does nothing and setRadioBinder retries later.
            ++tryPlay;
            tryPlay();
            AnalyticsKits.onEvent(this, "click_radioDetail");
        }
    }

    /**
     * Runs only while the counter is exactly 1. The counter then becomes 2 whether or not
     * checkWifi approves, so later calls from setRadioBinder or the reload click never trigger
     * another auto-play.
     */
    void tryPlay() {
        if (radioBinder != null && tryPlay == 1 && DeviceUtils.isNetworkConnection(this)) {
            IptvKits.checkWifi(this, new Callback<Boolean>() {
                @Override
                public void onComplete(Boolean data, IError error) {
                    if (data) {
                        playLive();
                    }
                }
            });
            ++tryPlay;
        }
    }

    /**
     * Without a binder, starting the radio service with the channel begins playback. With one, a
     * channel already playing is left alone instead of being restarted.
     */
    public void playLive() {
        if (radioBinder == null) {
            RadioKits.startRadioService(this, channel);
        } else if(!radioBinder.isChannelPlaying(channel)){
            radioBinder.playRadio(channel);
        }
    }

    /**
     * Passing the same binder again does nothing. When swapping, the old binder's listener is
     * cleared first so it stops calling this activity. A new binder gets the cached program dates
     * before becoming the listener, then the detail view is refreshed and auto-play retried.
     */
    public void setRadioBinder(RadioBinder radioBinder) {
        if (this.radioBinder != radioBinder) {
            if (this.radioBinder != null) {
                this.radioBinder.setRadioListener(null);
            }
            this.radioBinder = radioBinder;
            if (radioBinder != null) {
                if(uiProgramDates != null){
                    radioBinder.setProgramDateList(uiProgramDates);
                }
                radioBinder.setRadioListener(this);
                RadioDetailFragment radioDetailFragment = ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
                if (radioDetailFragment != null) {
                    radioDetailFragment.updateContent();
                }
                tryPlay();
            }
        }
    }

    @Override
    protected void onDestroy() {
        RadioKits.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Re-reads the current channel from RadioKits, then refreshes the title, the detail view and
     * the program list. A null channel keeps the old title.
     */
    public void updateCurChannel(){
        TvChannel current = RadioKits.getCurChannel();
        if(current!= null) {
            actionBar.setAbTitle(current.getChannelName());
        }
        RadioDetailFragment radioDetailFragment = ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
        if (radioDetailFragment != null) {
            radioDetailFragment.updateContent();
        }

        ProgramListFragment fragment = (ProgramListFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        if(fragment!= null){
            fragment.requestProgram();
        }

    }

    /**
     * Fragments reach playback only through this; it returns null until a binder is attached.
     */
    @Override
    public RadioController getPlayer() {
        return radioBinder;
    }

    /**
     * Needs a binder and a network connection, otherwise it does nothing. A true wifi check plays
     * the previous item, and a false one stops the radio.
     */
    @Override
    public void goLast() {
        if(radioBinder!= null && CommonKits.checkNetWork(this)){
            IptvKits.checkWifi(this, new Callback<Boolean>() {
                @Override
                public void onComplete(Boolean data, IError error) {
                    if(data){
                        radioBinder.playLast(true);
                    }else {
                        radioBinder.stopRadio();
                    }
                }
            });

        }
    }

    /**
     * Same checks as goLast, moving to the next item instead.
     */
    @Override
    public void goNext() {
        if(radioBinder!= null && CommonKits.checkNetWork(this)){
            IptvKits.checkWifi(this, new Callback<Boolean>() {
                @Override
                public void onComplete(Boolean data, IError error) {
                    if(data){
                        radioBinder.playNext(true);
                    }else {
                        radioBinder.stopRadio();
                    }
                }
            });
        }
    }

    /**
     * Player events are relayed straight to the detail fragment; onPause, onError, onComplete and
     * onLoading follow the same pattern. Only onStop checks the fragment for null.
     */
    @Override
    public void onStart(RadioPlayer radioPlayer) {
        ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail)).onStart(radioPlayer);
    }

    @Override
    public void onPause(RadioPlayer radioPlayer) {
        ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail)).onPause(radioPlayer);
    }

    @Override
    public void onStop(RadioPlayer radioPlayer) {
        RadioDetailFragment fragment = (RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail);
        if (fragment!= null){
            fragment.onStop(radioPlayer);
        }
    }

    @Override
    public void onError(RadioPlayer radioPlayer) {
        ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail)).onError(radioPlayer);
    }

    @Override
    public void onComplete(RadioPlayer radioPlayer) {
        ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail)).onComplete(radioPlayer);
    }

    @Override
    public void onLoading(RadioPlayer radioPlayer) {
        ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail)).onLoading(radioPlayer);
    }

    /**
     * Cancels any earlier request so only the newest response updates uiProgramDates. When
     * RadioKits has no current channel, no request is made and the callback is never invoked.
     */
    @Override
    public void loadProgramList(final Callback<List<UIProgramDate>> callback) {
        TvChannel current = RadioKits.getCurChannel();
        if (loadProgramRequest != null) {
            loadProgramRequest.cancel();
            loadProgramRequest = null;
        }
        if (current != null) {
            loadProgramRequest = IPTVLoader.get(this).loadProgramsByRadioId(current.getId(), createCallback(new Callback<List<ProgramDate>>() {
                @Override
                public void onComplete(List<ProgramDate> data, IError error) {
                    // The request has finished, so clearing the handle stops a later load from
                    // cancelling a completed request.
                    loadProgramRequest = null;
                    if (error == null) {
                        try {
                            // UIProgramDate.createList can throw ParseException. In that case the
                            // cache keeps its previous value and the caller gets an error instead.
                            uiProgramDates = UIProgramDate.createList(data);
                            if(radioBinder!=null){
                                radioBinder.setProgramDateList(uiProgramDates);
                                RadioDetailFragment radioDetailFragment = ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
                                if (radioDetailFragment != null) {
                                    radioDetailFragment.updateTitle();
                                    radioDetailFragment.updateTitle();
                                }
                            }
                            if (callback != null) {
                                callback.onComplete(uiProgramDates, null);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // Parse failures are reported with an IError whose codes are 0 and
                                // whose message and throwable are null, so callers can only test
                                // it for being non-null.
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
                        }
                    } else {
                        // Load errors reach the caller unchanged and leave the cache untouched.
                        if (callback != null) {
                            callback.onComplete(null, error);
                        }
                    }
                }
            }));
        }
    }

    @Override
    public void loadError() {
        ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail)).loadError();
    }

    /**
     * May be called off the main thread, so all fragment work is posted to the UI thread. It
     * refreshes the detail and list views, then returns to the radio page.
     */
    @Override
    public void loadProgram(final Program program) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                RadioDetailFragment radioDetailFragment = ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail));
                if (radioDetailFragment != null) {
                    radioDetailFragment.loadProgram(program);
                }

                ProgramListFragment fragment = (ProgramListFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_list);
                if(fragment!= null){
                    fragment.updatePrograms();
                }
                swapRadio(null);
            }
        });
    }

    @Override
    public void startLoading() {
        ((RadioDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail)).startLoading();
    }

    /**
     * Returns true once the wifi check has been started, before its answer arrives. It returns
     * false only when there is no binder or no network. The program plays only if the check
     * reports true; otherwise the radio stops.
     */
    @Override
    public boolean clickProgram(final Program program) {
        boolean clicked = false;
        if (radioBinder != null && CommonKits.checkNetWork(this)) {

            IptvKits.checkWifi(this, new Callback<Boolean>() {
                @Override
                public void onComplete(Boolean data, IError error) {
                    if (data) {
                        radioBinder.playProgram(program);
                    } else {
                        radioBinder.stopRadio();
                    }
                }
            });
            clicked = true;
        }
        return clicked;
    }

    /**
     * False when there is no binder or it has no program holder; otherwise the holder decides.
     */
    @Override
    public boolean isCurProgram(Program program){
        return radioBinder != null && radioBinder.programHolder()!= null?radioBinder.programHolder().isCurProgram(program): false;
    }
}
