/*
 * Singleton over the common loader for string config values and the launcher item. init first has
 * the loader set up its stored config, then requests the keys in APP_CONFIG_KEYS from the server.
 * The named getters and allowMakeTask each read one key through getConfig, and updateAllowMakeTask
 * requests that single key again.
 */
package cn.com.ralvazo.appmodel.common;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 系统配置和启动页广告.
 */
public class CommonModel {

    // 积分商城的页面地址, 志愿者政策新闻的导读id
    static final List<String> APP_CONFIG_KEYS = Arrays.asList("mallURL", "commodityListUrl",
            "commodityDetailUrl", "orderAddUrl", "myGiftUrl", "integralDetailUrl", "integralRecordUrl",
            "integralTopupUrl", "topupRecordUrl", "topupSuccessUrl", "volunteerPolicyId");
    // 是否显示"做任务赚积分", 1-是
    static final String KEY_ALLOW_MAKE_TASK = "allowMakeTask";

    /**
     * Same enum singleton as the other models: built once on first use of Model, and its loader
     * field needs AppModel.setLoaderFactory to have run already.
     */
    enum Model {
        INSTANCE(new CommonModel());

        CommonModel instance;

        Model(CommonModel instance) {
            this.instance = instance;
        }
    }

    public static CommonModel get() {
        return Model.INSTANCE.instance;
    }

    ICommonLoader commonLoader = AppModel.getLoaderFactory().createCommonLoader();

    private CommonModel() {
    }

    /**
     * Loads the stored config and requests the system and app config from the server.
     */
    public void init(Context application) {
        // Both calls get the application context handed down from AppModel.init.
        commonLoader.initConfig(application);
        commonLoader.requestConfig(application, APP_CONFIG_KEYS);
    }

    public String getConfig(String key) {
        return commonLoader.getConfig(key);
    }

    /**
     * 新闻类接口免责声明
     */
    public String getNewsDeclare() {
        return getConfig("api_news_declare");
    }

    /**
     * 用户协议地址
     */
    public String getLicenceURL() {
        return getConfig("licenceURL");
    }

    /**
     * TextUtils.equals accepts null, so a missing value gives false; only the exact string "1"
     * gives true, e.g. "1" is true while "0" or "true" is false.
     */
    public boolean allowMakeTask() {
        return TextUtils.equals("1", getConfig(KEY_ALLOW_MAKE_TASK));
    }

    public ENCancelable updateAllowMakeTask(Context context) {
        // Requests only the allowMakeTask key, passing the application context as init does rather
        // than the given context.
        return commonLoader.requestConfig(context.getApplicationContext(), Collections.singletonList(KEY_ALLOW_MAKE_TASK));
    }

    public ENCancelable loadLauncherItem(Callback<UILauncherItem> callback) {
        return commonLoader.loadLauncherItem(callback);
    }
}
