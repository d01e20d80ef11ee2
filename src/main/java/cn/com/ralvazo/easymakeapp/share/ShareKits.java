/*
 * Keeps one share delegate per Activity and platform, and routes Activity lifecycle events to
 * them. Callers get a delegate through withWB, withQQ or getWx, which create and cache it on first
 * use. The host Activity should forward onActivityResult and onNewIntent here, and call destroy
 * when done, which drops all three cached delegates.
 */
package cn.com.ralvazo.easymakeapp.share;

import android.app.Activity;
import android.content.Intent;

import java.util.WeakHashMap;

/**
 * 第三方分享的辅助类
 */
public class ShareKits {
    /**
     * 微信好友
     */
    public static final int TYPE_WX = 1;
    /**
     * 朋友圈
     */
    public static final int TYPE_QUAN = 2;
    /**
     * 新浪微博
     */
    public static final int TYPE_WEIBO = 3;
    /**
     * QQ
     */
    public static final int TYPE_QQ = 4;

    /**
     * Each map holds at most one delegate per Activity, so the same Activity gets the same
     * instance until destroy removes it.
     */
    public static WeakHashMap<Activity, WXDelegate> wxDelegateMap = new
            WeakHashMap<Activity, WXDelegate>();
    public static WeakHashMap<Activity, WeboDelegate> wbDelegateMap = new
            WeakHashMap<Activity, WeboDelegate>();
    public static WeakHashMap<Activity, QQDelegate> qqDelegateMap = new
            WeakHashMap<Activity, QQDelegate>();

    public static WeboDelegate withWB(Activity activity) {
        // A finishing or destroyed Activity gets a fresh delegate with no Activity, which is not
        // cached and whose methods do nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return new WeboDelegate(null);
        }
        WeboDelegate delegate = wbDelegateMap.get(activity);
        if (delegate == null) {
            delegate = new WeboDelegate(activity);
            wbDelegateMap.put(activity, delegate);
        }
        return delegate;
    }

    public static QQDelegate withQQ(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return new QQDelegate(null);
        }

        QQDelegate delegate = qqDelegateMap.get(activity);
        if (delegate == null) {
            delegate = new QQDelegate(activity);
            qqDelegateMap.put(activity, delegate);
        }
        return delegate;
    }

    public static void destroy(Activity activity) {
        wxDelegateMap.remove(activity);
        wbDelegateMap.remove(activity);
        qqDelegateMap.remove(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every result goes to the Weibo delegate, which ignores it until author() has created its
        // SSO handler; QQ results are forwarded only for the request code below.
        final WeboDelegate weboDelegate = wbDelegateMap.get(activity);
        if (weboDelegate != null) {
            weboDelegate.onActivityResult(requestCode, resultCode, data);
        }

        // QQ 登录的请求码
        if(requestCode == 11101){
            QQDelegate qqDelegate = qqDelegateMap.get(activity);
            if (qqDelegate != null) {
                qqDelegate.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Only Weibo takes the new Intent, which its share handler reads to report a share result.
        WeboDelegate weboDelegate = wbDelegateMap.get(activity);
        if (weboDelegate != null) {
            weboDelegate.onNewIntent(intent);
        }
    }

    public static WXDelegate getWx(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return new WXDelegate(null);
        }
        WXDelegate delegate = wxDelegateMap.get(activity);
        if (delegate == null) {
            delegate = new WXDelegate(activity);
            wxDelegateMap.put(activity, delegate);
        }
        return delegate;
    }
}
