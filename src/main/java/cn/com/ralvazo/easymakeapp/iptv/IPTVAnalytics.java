/*
 * Reports radio and TV playback to the LorvaTiaUtil statistics service as play and quit events. A
 * play call builds a fresh map with user, device and time fields plus the item's fields, sends it
 * as "play" and keeps it in the shared static params. The matching end call reuses that map,
 * overwrites the event and time, sends it as "quit" and then drops it. Only one session is held at
 * a time, so a second play replaces the first map before any quit is sent for it.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.os.Build;

import cn.com.ralvazo.easymakeapp.MyApp;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import com.lorvatia.jinyunsdk.LorvaTiaUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class IPTVAnalytics {
    /**
     * Null when no play is open; it is set by playRadio or playTv and cleared by either end call.
     */
    static HashMap<String, String> params;

    static String curTime() {
        // Creates a formatter on each call, formatting the current time in the device's default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }

    public static void endPlayRadio() {
        // Reached when no play was recorded or the session already ended; the call only logs and
        // sends nothing.
        if (params == null) {
            ENLog.d("IPTVAnalytics", "endPlayRadio==>");
            return;
        }
        ENLog.d("IPTVAnalytics", "endPlayRadio==>" + params.get("id"));
        // The id, channel and user fields from the play event stay in the map; only event and time
        // change.
        params.put("event", "quit");
        params.put("time", curTime());
        LorvaTiaUtil.getInstance().sendStatisticsEvent("radio", params);
        // Clearing the map makes a repeated end call a log-only no-op.
        params = null;
    }

    public static void endPlayTv() {
        if (params == null) {
            ENLog.d("IPTVAnalytics", "endPlayTv==>");
            return;
        }
        ENLog.d("IPTVAnalytics", "endPlayTv==>" + params.get("id"));
        params.put("event", "quit");
        params.put("time", curTime());
        LorvaTiaUtil.getInstance().sendStatisticsEvent("channel", params);
        params = null;
    }

    static void initParams(HashMap<String, String> params) {
        User user = UserCenter.getUser();
        // With no user, userId and level are left out entirely. Otherwise level is "1" for a real
        // user and "2" for anyone else.
        if (user != null) {
            params.put("userId", user.getUserId());
            params.put("level", UserCenter.isRealUser() ? "1" : "2");     //判断是否登录
        }
        params.put("deviceId", DeviceUtils.getDeviceId(MyApp.instance));
        params.put("version", Build.MODEL);      //机型
        params.put("ipAddress", DeviceUtils.getIP(MyApp.instance)); //设备IP
        params.put("time", curTime());
        // stbid repeats the same device id sent as deviceId.
        params.put("stbid", DeviceUtils.getDeviceId(MyApp.instance));
        params.put("stbtype", "7");     //设备类型
        params.put("systemversion", "1.0.0");   //当前运营系统版本
    }

    public static void playRadio(String channelId, String id, String name, String beginTime, boolean isLive) {
        ENLog.d("IPTVAnalytics", "playRadio==>" + id + "  isLive=>" + isLive + ",begintime=>" + beginTime);
        params = new HashMap<>();
        initParams(params);
        params.put("id", id);
        params.put("channelId", channelId);
        params.put("event", "play");
        // A live stream sends only type "live". Playback sends "liveback" and also the program
        // name and begin time.
        if (isLive) {
            params.put("type", "live");
        } else {
            params.put("type", "liveback");
            params.put("name", name);
            params.put("begintime", beginTime);
        }
        LorvaTiaUtil.getInstance().sendStatisticsEvent("radio", params);
    }

    public static void playTv(String channelId, String id, String name, String beginTime, boolean isLive) {
        ENLog.d("IPTVAnalytics", "playTv==>" + id + "  isLive=>" + isLive + ",begintime=>" + beginTime);
        params = new HashMap<>();
        initParams(params);
        params.put("id", id);
        params.put("channelId", channelId);
        params.put("event", "play");
        if (isLive) {
            params.put("type", "live");
        } else {
            params.put("type", "liveback");
            params.put("name", name);
            params.put("begintime", beginTime);
        }
        LorvaTiaUtil.getInstance().sendStatisticsEvent("channel", params);
    }
}
