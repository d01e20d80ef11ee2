/*
 * Static helpers for the points mall pages. Each URL getter reads a base address from
 * CommonModel's config by key. Most pass it through UrlBuilder.jyDefaultBuilder; the gift page
 * instead gets checksum query parameters from createCheckSumUrl, and the list URL is returned raw.
 * The detail and order pages append the commodity id after a # before building. It also sets the
 * web view options used by ShowErrorWebView and opens the sign-in screen.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;

import java.util.Map;
import java.util.Set;

public class MallKits {
    /**
     * 创建带验证的url
     */
    public static String createCheckSumUrl(String url) {
        // A null url gives an empty string. Otherwise the method borrows the parameter set of a
        // JYNeedCheckSumRequest by making an anonymous one with no host, path or own params, so
        // params() yields only what the base class adds.
        if (url == null) {
            return "";
        }
        Map<String, String> params = new JYNeedCheckSumRequest<JYNeedCheckSumRequest, JYBaseResponse>() {
            @Override
            public String host() {
                return null;
            }

            @Override
            public String path() {
                return null;
            }

            @Override
            protected void initParams(Map<String, String> params) {

            }
        }.params();
        StringBuilder plb = new StringBuilder(url);
        if (params != null) {
            // Chooses the joiner. A URL with no ? gets one, a URL that already has a query gets &,
            // and a URL ending in ? gets nothing. For example, a.html with params t=1 and s=x
            // becomes a.html?t=1&s=x, in the map's iteration order.
            if (url.contains("?")) {
                if (!url.endsWith("?")) plb.append("&");
            } else {
                plb.append("?");
            }
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Keys and values are appended as they are, with no URL encoding.
                plb.append(entry.getKey());
                plb.append("=");
                plb.append(entry.getValue());
                plb.append("&");
            }
            // Each entry leaves a trailing &, so the last character is cut. With an empty map, the
            // cut character is the joiner just added, or the URL's own trailing ? when none was
            // added.
            return plb.substring(0, plb.length() - 1);
        } else {
            return plb.toString();
        }
    }


    public static String getCommodityDetailUrl(String commodityId) {
        // The commodity id is placed after a # before the builder runs; for id 42 the input is the
        // configured detail URL followed by #42.
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("commodityDetailUrl") + "#" + commodityId, "1"
        );
        return builder.build();
    }

    public static String getCommodityListUrl() {
        // Returned raw from config, without UrlBuilder or checksum parameters.
        return CommonModel.get().getConfig("commodityListUrl");
    }

    public static String getMallURL() {
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("mallURL"), "1"
        );
        return builder.build();
    }

    public static void goSign(Context context) {

        Intent intent = new Intent(context, MallSignActivity.class);

        context.startActivity(intent);

    }

    /**
     * JavaScript must be on for the pages' scheme calls and for callJs to work. LOAD_NO_CACHE
     * makes each load fetch from the network. A null view is ignored.
     */
    public static void initWebView(WebView webview) {
        if (webview != null) {
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    public static String integralDetailUrl() {
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("integralDetailUrl"), "1"
        );
        return builder.build();
    }

    public static String integralRecordUrl() {
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("integralRecordUrl"), "1"
        );
        return builder.build();
    }

    public static String integralTopupUrl() {
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("integralTopupUrl"), "1"
        );
        return builder.build();
    }

    public static String myGiftUrl() {
        // The only getter here that uses createCheckSumUrl instead of UrlBuilder. A null config
        // value yields an empty string.
        return createCheckSumUrl(CommonModel.get().getConfig("myGiftUrl"));
    }

    public static String orderAddUrl(String commodityId) {
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("orderAddUrl") + "#" + commodityId, "1"
        );
        return builder.build();
    }

    public static String topupRecordUrl() {
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("topupRecordUrl"), "1"
        );
        return builder.build();
    }

    public static String topupSuccessUrl() {
        UrlBuilder builder = UrlBuilder.jyDefaultBuilder(
                CommonModel.get().getConfig("topupSuccessUrl"), "1"
        );
        return builder.build();
    }
}
