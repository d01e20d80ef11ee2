/*
 * Sets up the app when its process starts. The data-loader factory, widget tools and disk cache
 * are set up in every process. Only the main process then goes on to the app model, logging, image
 * loading, a user-change listener, settings, third-party SDKs, IPTV, lifecycle callbacks and the
 * radio service. Slower third-party setup runs off the main thread in InitTask, which receives the
 * Application as its Context.
 */
package cn.com.ralvazo.easymakeapp;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.update.AppUpdateKits;
import cn.com.ralvazo.easymakeapp.utils.CacheKits;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.record.LogRecord;
import cn.com.ralvazo.ec3model.EC3LoaderFactory;
import cn.com.ralvazo.jinyun.push.PushKits;
import cn.com.ralvazo.widget.EMWidget;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class MyApp extends Application {
    /**
     * Set in the constructor, so it is available before onCreate runs and holds the single
     * Application object of this process.
     */
    public static MyApp instance;

    public MyApp() {
        instance = this;
    }

    @Override
    public void onCreate() {
        // Models such as UserModel obtain their loader through AppModel.getLoaderFactory, so the
        // factory is installed before AppModel.init runs.
        super.onCreate();

        //初始化数据加载器
        AppModel.setLoaderFactory(new EC3LoaderFactory());

        //初始化基础工具类的全局参数
        EMWidget.init(this, false);
        //初始化磁盘缓存
        ENDiskCache.init(this, CacheKits.getCacheDir(this));

        // Secondary processes stop after the cache setup; everything below would otherwise run
        // again in each of them.
        if(CommonKits.isMainProcess(this)) {
            //初始化app model
            AppModel.init(this);

            //初始化日志记录
            LogRecord.init();
            ImageLoadKits.init(this);
            //注册用户修改监听器
            UserModel.get().registerUserChangeCallback(new UIUserChangeListener() {
                @Override
                public void onUserChange(UIUser user) {
                    // Channel and cloud data are reloaded only for a non-null user; UserModel
                    // delivers this call on the main thread.
                    if (user != null) {
                        ChannelModel.get().reloadMyChannel();
                        CloudUpModel.reloadDefaultCloud();
                    }
                }

                @Override
                public void onUserRefresh(UIUser user) {
                    // Refresh events load the user's channels with no null check on the user.
                    ChannelModel.get().getMyChannelAutoLoad();
                }
            });
            //初始化应用运行环境
            SettingKits.openApp(this);
            //初始化mob
            MobSDK.init(this);

            //异步初始化一些第三方服务
            new InitTask().execute(this);

            //初始化IPTV
            IptvKits.init(this);

            //应用生命周期回调
            registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());

            //start radio service
            RadioKits.startRadioService(this, null);
        }
    }

    public static boolean show_no_wifi = true;

    class InitTask extends AsyncTask<Context, Void, Void> {
        @Override
        protected Void doInBackground(Context... contexts) {
            // The only argument is the Application passed in through execute(this).
            Context context = contexts[0];
            //初始化友盟统计
            AnalyticsKits.init(context);
            //初始化主页底部导航栏管理器
            MainTabsModel.get().initTab(context);
            WbSdk.install(context, new AuthInfo(context, BuildConfig.SINA_APP_KEY, BuildConfig
                    .SINA_REDIRECT_URL, "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write"));
            //检查更新
            AppUpdateKits.checkAppVersion();
            //初始化讯飞参数
            SpeechUtility.createUtility(context, "appid=YOUR_SPEECH_APP_ID");
            //注册推送服务
            PushKits.registerPush(context);
            //加载AI推荐文章
            NewsModel.get().loadAITuijianNews(null);
            // Each step runs in turn on one background thread, so a slow SDK call delays the ones
            // after it, such as push registration.
            return null;
        }
    }
}
