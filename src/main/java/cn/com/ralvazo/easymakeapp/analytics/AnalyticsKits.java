/*
 * Wraps analytics calls behind one flag. init turns reporting on only when BuildConfig.UM_APP_ID
 * is non-empty, reading the channel name from the app's manifest meta-data. onResume, onPause and
 * onEvent forward to the analytics agent only while that flag is set. The string constants are
 * event ids for onEvent.
 */
package cn.com.ralvazo.easymakeapp.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.BuildConfig;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计
 */
public class AnalyticsKits {

    /**
     * False until init runs; with UM_APP_ID null as shown in BuildConfig, isEmpty returns true and
     * it stays false, so every forwarding method does nothing.
     */
    static boolean supportUm = false;
    public static void init(Context context) {
        supportUm = !TextUtils.isEmpty(BuildConfig.UM_APP_ID);
        if (supportUm) {
            //获取友盟配置的渠道
            String channel = null;
            // If the package lookup fails, channel stays null and initialisation still goes ahead
            // with that null channel.
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo
                        (context.getPackageName(), PackageManager.GET_META_DATA);
                channel = ai.metaData.getString("um_channel_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // 传入渠道名称
            UMConfigure.init(context, BuildConfig.UM_APP_ID, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
    }

    public static void onResume(Context context) {
        if (supportUm) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (supportUm) {
            MobclickAgent.onPause(context);
        }
    }

    /**
     * 点击 tab
     *
     * @param context
     * @param tabName
     */
    public static void clickTab(Context context, String tabName) {
    }

    /**
     * Ids such as WORK_CHANNEL below are passed here; with analytics off the event is dropped, not
     * kept for later.
     */
    public static void onEvent(Context context, String id) {
        if (supportUm) {
            MobclickAgent.onEvent(context, id);
        }
    }

    public static final String WORK_CHANNEL = "click_workRoomChannel";//首页点击文章栏目
    public static final String JY_CHANNEL = "click_JinyunNumChannel";//首页点击号源栏目
    public static final String WORK_ROOM = "click_workRoomDetail";//文章详情页
    public static final String CLOUD_UP = "click_cloudDetail";//云上投稿详情页
    public static final String RMRB = "click_PeopleDailyDetail";//人民日报详情页
    public static final String TJRB = "click_TianjinDailyDetail";//天津日报详情页
    public static final String RADIO = "click_radioDetail";
    public static final String TV = "click_videoDetail";
    public static final String ZYHP_1 = "click_volunteerHeping";//志愿者进入大爱赫峰跳转页
    public static final String ZYTJ_1 = "click_volunteerTianjin";//志愿天津详情页
    public static final String ZYTJ_2 = "click_CloudVolunteer";//全领域志愿者详情页
    public static final String JZJB_1 = "click_raiseReport";//全网举报详情页
}
