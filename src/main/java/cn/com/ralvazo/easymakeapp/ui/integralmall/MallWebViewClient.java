/*
 * Connects mall web pages to native screens. shouldOverrideUrlLoading hands each URL to decodeUrl,
 * which intercepts links with the custom scheme, reads a JSON command from the query value and
 * dispatches on its functionName. Some commands open activities directly; others call empty
 * protected hooks that an activity's anonymous subclass overrides to run native requests. It also
 * drives the bound ShowErrorWebView's loading indicator when a page starts and shows its error
 * state when the main page fails.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.easymakeapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MallWebViewClient extends WebViewClient{

    /**
     * Prefix that marks a native command. The URL is lower-cased before comparison, so this
     * constant must stay lower case to match.
     */
    public static final String SCHEME_NAME = "jinyunschemes://jinyun?";

    private ShowErrorWebView mWebView;
    private Context context;

    /**
     * Used by the activities' anonymous subclasses. It builds a new ShowErrorWebView of its own,
     * so startLoad and showError act on that view rather than on one already in a layout.
     */
    public MallWebViewClient(Context context) {
        mWebView = new ShowErrorWebView(context);
        this.context = context;
    }

    /**
     * Binds to the given view and takes its context for starting activities.
     */
    public MallWebViewClient(ShowErrorWebView webView){
        mWebView = webView;
        context = mWebView.getContext();
    }

    private boolean decodeUrl(String url) {
        // Empty or non-scheme URLs return false so the WebView loads them normally.
        if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith(SCHEME_NAME)) {
            return false;
        }
        // Everything after the first ? is kept, and the JSON is the text after the first =, so it
        // may itself contain ? or =. For example, the query f={"functionName":"mall"} yields
        // {"functionName":"mall"}; the key name before = is ignored.
        String substring = url.split("\\?", 2)[1];
        String json = substring.contains("=") ? substring.split("=", 2)[1] : "";
        // A scheme URL with no payload still returns true, so the WebView does not try to open it.
        if (TextUtils.isEmpty(json)) {
            return true;
        }

        try {
            JSONObject obj = new JSONObject(json);
            // getString throws if functionName is missing; the exception is caught below and the
            // method still returns true.
            String functionName = obj.getString("functionName").trim();

            if (TextUtils.isEmpty(functionName)) {
                return true;
            }
            // Names are matched exactly and case-sensitively; an unknown name is consumed with no
            // action.
            if (TextUtils.equals("sgin", functionName)) {
                goSign();
            } else if (TextUtils.equals("mall", functionName)) {
                goMall();
            } else if (TextUtils.equals("commodityDetail", functionName)) {
                // Commands that take parameters do nothing when the parameters object is absent. A
                // missing commodityId inside it throws and is caught below.
                JSONObject parameters = obj.optJSONObject("parameters");
                if (parameters != null) {
                    goCommodityDetail(parameters.getString("commodityId"));
                }
            } else if (TextUtils.equals("goCharge", functionName)) {
                goCharge();
            } else if (TextUtils.equals("pointsRecord", functionName)) {
                pointsRecord();
            } else if (TextUtils.equals("gift", functionName)) {
                gift();
            } else if (TextUtils.equals("charge", functionName)) {
                JSONObject parameters = obj.optJSONObject("parameters");
                if (parameters != null) {
                    charge(parameters.getString("mappingId"));
                }
            } else if (TextUtils.equals("commodityList", functionName)) {
                // Closes the screen only when this client's context is a
                // MallCommodityDetailActivity.
                if (context instanceof MallCommodityDetailActivity) {
                    ((MallCommodityDetailActivity) context).onBackPressed();
                }
            } else if (TextUtils.equals("addOrder", functionName)) {
                JSONObject parameters = obj.optJSONObject("parameters");
                if (parameters != null) {
                    try {
                        // Name, mobile and address arrive URL-encoded and are decoded as UTF-8.
                        // The id is used as given, and a missing count is read as 0.
                        addOrder(
                                URLDecoder.decode(parameters.optString("customerName"), "utf-8"),
                                URLDecoder.decode(parameters.optString("customerMobile"), "utf-8"),
                                URLDecoder.decode(parameters.optString("customerAddress"), "utf-8"),
                                parameters.optString("commodityId"),
                                parameters.optInt("commodityNum")
                        );
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if (TextUtils.equals("clickAvailable", functionName)) {
                clickAvailable();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Every scheme URL returns true, even when parsing failed.
        return true;
    }

    // Hook for subclasses
    protected void addOrder(String customerName, String customerMobile, String customerAddress,
                            String commodityId, int commodityNum){
    }

    // Hook for subclasses
    protected void charge(String mappingId) {
    }

    // Hook for subclasses
    protected void clickAvailable() {
    }

    /**
     * The default commands open native screens from this client's context; subclasses may override
     * them.
     */
    protected void gift() {
        MallSamplePageActivity.startMe(context,
                context.getString(R.string.mall_my_title),
                MallKits.myGiftUrl());
    }

    protected void goCharge() {
        Intent intent = new Intent(context, MallBuyPointActivity.class);
        context.startActivity(intent);
    }

    protected void goCommodityDetail(String commodityId) {
        MallCommodityDetailActivity.start(context, commodityId);
    }

    protected void goMall() {
        MallCommodityListActivity.start(context);
    }

    // Hook for subclasses
    protected void goSign() {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Restarts the loading indicator each time the WebView starts a page.
        if(mWebView!=null) {
            mWebView.startLoad();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Reacts only when failingUrl equals the view's current non-empty URL; other failures are
        // ignored.
        if (mWebView != null && !TextUtils.isEmpty(view.getUrl()) && TextUtils.equals(view.getUrl(), failingUrl)) {
            mWebView.showError();
        }
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // On API 23 and up, only main-frame failures are forwarded to the older overload, so both
        // paths share one check.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    protected void pointsRecord() {
        MallSamplePageActivity.startMe(context,
                context.getString(R.string.mall_point_history_title),
                MallKits.integralRecordUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Scheme URLs are consumed by decodeUrl; all other URLs fall back to the default handling.
        return decodeUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }
}
