/*
 * Keeps system configuration values in memory, backed by shared preferences and refreshed from the
 * server. initConfig reads stored values for the known keys, then requests fresh ones for all of
 * them. A successful answer is merged into memory and written back to storage. getConfig reads the
 * memory map and falls back to the build-time defaults for keys it does not hold. Values fetched
 * after start-up therefore take effect in the same session and are kept in storage.
 */
package cn.com.ralvazo.ec3model.common.loader;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.ralvazo.appmodel.BuildConfig;
import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.LauncherItem;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EC3CommonLoader implements ICommonLoader {

    /**
     * Current values by key; replaced whole by initConfig and merged into by updateConfig.
     */
    Map<String, String> config = new HashMap<>();

    /**
     * Null or empty data changes nothing; otherwise each entry overwrites both memory and storage,
     * and apply writes to storage asynchronously.
     */
    private void updateConfig(SharedPreferences sp, Map<String, String> data){
        if (data!=null&&!data.isEmpty()){
            if (config == null){
                config = new HashMap<>();
            }
            Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
            SharedPreferences.Editor edit = sp.edit();
            while (iterator.hasNext()){
                Map.Entry<String, String> entry = iterator.next();
                String k = entry.getKey();
                String v = entry.getValue();
                config.put(k,v);
                edit.putString(entry.getKey(),entry.getValue());
            }
            edit.apply();
        }
    }

    @Override public String getConfig(String key) {
        // Uses containsKey rather than a null check, so a key held with a null value returns null
        // instead of the default.
        return config.containsKey(key) ? config.get(key) : BuildConfig.SYS_CONFIG_MAP.get(key);
    }

    @Override public void initConfig(Context application){
        Map<String, String> data = new HashMap<>();
        // Must use the same preferences name as requestConfig, since both read and write the same
        // stored keys.
        SharedPreferences sp = application.getSharedPreferences("app_sys_config", Context.MODE_PRIVATE);
        List<String> keysData = new ArrayList<>();
        for (String key : BuildConfig.SYS_CONFIG_KEYS) {
            keysData.add(key);
            if (sp.contains(key)){
                data.put(key,sp.getString(key,null));
            }
        }
        // Keys not found in storage are left out, so getConfig uses the defaults for them until
        // the server answers.
        config = data;
        // All known keys are requested, not only missing ones, so stored values are refreshed too.
        requestConfig(application,keysData);
    }

    @Override public ENCancelable loadLauncherItem(final Callback<UILauncherItem> callback){
        return EMSdk.loadLauncherImages(new Callback<LauncherItem>() {
            @Override
            public void onComplete(LauncherItem launcherItem, IError error) {
                // A null launcher item gives a null wrapper, which is passed on with the error.
                UILauncherItem wrapper = null;
                if (null != launcherItem) {
                    wrapper = new UILauncherItem();
                    wrapper.setImageUrl(launcherItem.getImgUrl());
                    wrapper.setButtonText(launcherItem.getButtonText());
                    wrapper.setCloseTimer(launcherItem.getCloseTimer());
                    News newsDetail = launcherItem.getNewsDetail();
                    News news = null;
                    if (null!=newsDetail){
                        // Only id, type and host type are kept from the news detail.
                        news = News.createWithHost(newsDetail.getId(),newsDetail.getType(),newsDetail.getHostType());
                    }
                    wrapper.setLauncherNews(news);
                    wrapper.setStartDate(launcherItem.getEffDate());
                    wrapper.setEndDate(launcherItem.getExpDate());
                }
                if (null!=callback){
                    callback.onComplete(wrapper,error);
                }
            }
        });
    }

    @Override public ENCancelable requestConfig(final Context application, List<String> keys){
        if (keys!=null&&!keys.isEmpty()){
            final SharedPreferences sp = application.getSharedPreferences("app_sys_config", Context.MODE_PRIVATE);
            return EMSdk.loadSysConfig(keys, new Callback<Map<String, String>>() {
                @Override
                public void onComplete(Map<String, String> stringStringMap, IError error) {
                    // On error the current values stay and nothing is written.
                    if (error == null){
                        updateConfig(sp,stringStringMap);
                    }
                }
            });
        }
        // Null is returned when there are no keys to request, so callers must check for it before
        // cancelling.
        return null;
    }
}
