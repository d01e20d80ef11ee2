/*
 * Shows a splash ad and decides when to move on to MainActivity. onCreate shows any cached item,
 * arms a one-second fallback and requests fresh data. An item that can be shown cancels the
 * fallback and may start a pausable countdown that ends in enterHome. enterHome polls every 100 ms
 * until MainTabsModel reports that it is initialized. A jump that fires while the screen is paused
 * is deferred to onResume through enterRun. Setting activity to null in onDestroy turns later
 * callbacks into no-ops.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.model.LauncherImageKits;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.widget.tools.CanPauseCountDownTimer;

import java.io.File;

/**
 * 负责展示广告图片的业务实现
 */
public class LauncherImageController implements ActivityController {
    Activity activity;
    @BindView(R.id.top_splash)
    View splashView;
    @BindView(R.id.image_view_splash)
    ImageView mIvSplash;
    @BindView(R.id.loading_timetask)
    TextView mTvJump;

    /**
     * isResume tracks whether the screen is in the foreground, enterRun records a deferred jump,
     * and wasEnterHome makes the jump happen once.
     */
    boolean isResume;
    boolean enterRun;
    boolean wasEnterHome;
    long time;
    UICallback<UILauncherItem> cacheCallback;
    UICallback<UILauncherItem> callback;

    /**
     * Serves as both the one-second fallback and the 100 ms poll, so both respect the paused
     * state.
     */
    private Runnable mEnterHomeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isResume) {
                enterHome();
            } else {
                enterRun = true;
            }
        }
    };
    EnterCountDownTimer countDownTimer;
    Handler mHandler = new Handler();
    public LauncherImageController(Activity activity) {
        this.activity = activity;
    }

    @OnClick(R.id.loading_timetask)
    public void clickJump(View view) {
        enterHome();
    }
    /**
     * The skip button, timer, image click and onResume can all call this. Repeated calls are
     * harmless because wasEnterHome lets only the first successful one start MainActivity.
     */
    void enterHome(){
        if(activity != null){
            // 判断MainTab的初始化是否好了，如MainTab初始化好了，则进入首页
            if(!MainTabsModel.get().isInited()){
                // 100毫秒后继续判断
                mHandler.postDelayed(mEnterHomeRunnable,100);
            } else {
                if(!wasEnterHome){// 未跳转呢
                    wasEnterHome = true;
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(activity != null){
            activity.setContentView(R.layout.activity_launcher);
            ButterKnife.bind(this, activity);
            // 1秒内没有可展示的广告图片时进入首页
            mHandler.postDelayed(mEnterHomeRunnable, 1000);
            // A fresh item delivered to cacheCallback goes through showLauncherItem just like the
            // cached one. The second callback ignores its result.
            cacheCallback = new UICallback<>(new Callback<UILauncherItem>() {
                @Override
                public void onComplete(UILauncherItem result, IError error) {
                    showLauncherItem(result);
                }
            });
            callback = new UICallback<>(new Callback<UILauncherItem>() {
                @Override
                public void onComplete(UILauncherItem result, IError error) {
                }
            });
            // 读取缓存图片，缓存图片可能为null
            UILauncherItem item = LauncherImageKits.loadCache();
            // 展示缓存图片
            showLauncherItem(item);
            // 重新加载数据
            LauncherImageKits.loadLauncherImages(cacheCallback,callback);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing activity makes enterHome and showLauncherItem skip any posted runnables or late
        // callbacks.
        activity = null;
        if(countDownTimer != null){countDownTimer.cancel();}
        cacheCallback.destroy();
        callback.destroy();
    }

    @Override
    public void onPause() {
        isResume = false;
        // Pausing the timer keeps the ad from expiring in the background, and onResume resumes it.
        if(countDownTimer != null){countDownTimer.pause();}
    }

    @Override
    public void onResume() {
        isResume = true;
        // Runs a jump that the runnable deferred while the screen was paused.
        if(enterRun){enterHome();}
        if(countDownTimer != null){countDownTimer.resume();}
    }
    void showLauncherItem(final UILauncherItem item) {
        if(activity != null){
            // 展示根布局
            splashView.setVisibility(View.VISIBLE);
            // An item that is absent or not meant to be shown leaves the one-second fallback in
            // place.
            if (item != null && item.isShow()) {
                mHandler.removeCallbacks(mEnterHomeRunnable);
                mTvJump.setVisibility(View.VISIBLE);
                // The image is read from a local file at the item's path.
                ImageLoadKits.loadImage(activity, new File(item.getImageUrl()), mIvSplash, 0, false);
                // A positive close timer counts down and then enters home. Otherwise the button
                // shows fixed text, and only a tap moves on.
                if (item.getCloseTimer() > 0) {
                    mTvJump.setText(String.format("跳过%d", item.getCloseTimer()));
                    countDownTimer = new EnterCountDownTimer(item.getCloseTimer());
                    countDownTimer.start();
                    // If the item arrives while the screen is paused, the timer starts and then
                    // pauses, so the countdown waits for onResume.
                    if (!isResume) {
                        countDownTimer.pause();
                    }
                } else {
                    mTvJump.setText(item.getButtonText());
                }
                mIvSplash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        News news = item.getLauncherNews();
                        // Tapping the image moves on only when the item carries a news item, which
                        // is handed to MainActivity to open.
                        if(news != null){
                            MainActivity.setStartNews(new EC3News(news));
                            enterHome();
                        }
                    }
                });
            }
        }
    }

    // 倒计时的时间间隔是500毫秒
    class EnterCountDownTimer extends CanPauseCountDownTimer {
        public EnterCountDownTimer(long millisInFuture) {
            // The close time is given in seconds and converted to milliseconds here.
            super(millisInFuture * 1000, 500);
        }

        @Override
        public void onFinish() {
            enterHome();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining time up for display: 4500 ms shows 5, and 900 ms shows 1.
            mTvJump.setText(String.format("跳过%d", (millisUntilFinished+1000)/1000));
        }
    }

}
