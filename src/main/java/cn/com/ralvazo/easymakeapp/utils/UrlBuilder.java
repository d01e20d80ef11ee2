/*
 * Appends query parameters to a URL as key=value pairs. The constructor adds "?" or "&" depending
 * on whether the URL already has a query, each addParams writes one pair followed by "&", and
 * build drops the final character. The static factories preset shared parameters such as the app
 * id, platform, font size and API token.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

public class UrlBuilder {

    public static final String KEY_NAT = "nat";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_CLIENT_TYPE = "clientType";
    public static final String KEY_API_TOKEN = "api_token";

    private StringBuilder sb;

    /**
     * The font size value comes from the saved setting, so with the default index 2 it is
     * "default".
     */
    public static UrlBuilder newsDetailBuilder(Context context, String url) {
        return new UrlBuilder(url).addParams(KEY_NAT, 1).addParams(KEY_APP_ID, Config.curConfig().getAppId()).
                addParams("platform", "Android").addParams(UrlBuilder.KEY_FONT_SIZE, fontSizes[SettingKits.getFontSize(context)])
                .addParams(UrlBuilder.KEY_API_TOKEN, UserCenter.getApiToken());
    }

    public static UrlBuilder defaultBuilder(Context context, String url) {
        return new UrlBuilder(url).addParams(KEY_NAT, 1).addParams(KEY_APP_ID, Config.curConfig().getAppId()).
                addParams("platform", "Android").addParams(UrlBuilder.KEY_FONT_SIZE, "default")
                .addParams(UrlBuilder.KEY_API_TOKEN, UserCenter.getApiToken());
    }

    public static UrlBuilder jyDefaultBuilder(String url, String version) {
        return new UrlBuilder(url).addParams(KEY_NAT, 1).addParams("ecAppId", Config.curConfig().getEcAppId()).addParams(KEY_APP_ID, Config.curConfig().getAppId()).
                addParams("platform", "Android").addParams(UrlBuilder.KEY_FONT_SIZE, "default")
                .addParams("version", version)
                .addParams(UrlBuilder.KEY_API_TOKEN, UserCenter.getApiToken());
    }

    public static UrlBuilder shareBuilder(Context context, String url) {
        return new UrlBuilder(url).addParams(KEY_NAT, 1).addParams("ecAppId", Config.curConfig().getEcAppId()).addParams(KEY_APP_ID, Config.curConfig().getAppId()).
                addParams("platform", "Android");
    }

    static final String KEY_FONT_SIZE = "fs";

    static final String[] fontSizes = {"fs-xl", "fs-l", "default", "fs-s", "fs-xs"};

    /**
     * For "a/b" the builder holds "a/b?"; adding nat=1 gives "a/b?nat=1&", and build trims it to
     * "a/b?nat=1". With no pairs added, build returns the URL unchanged.
     */
    public UrlBuilder(String url) {
        sb = new StringBuilder(url);
        if (url.contains("?"))
            sb.append("&");
        else
            sb.append("?");
    }

    UrlBuilder addParams(String key, Object value) {
        // A null value skips the whole pair, so a missing API token leaves no api_token key.
        if (value == null)
            return this;
        sb.append(key);
        sb.append("=");
        sb.append(value);
        sb.append("&");
        return this;
    }

    public String build() {
        String url = sb.substring(0, sb.length() - 1);
        ENLog.d("UrlBuilder", "createUrl==>" + url);
        return url;
    }
}
