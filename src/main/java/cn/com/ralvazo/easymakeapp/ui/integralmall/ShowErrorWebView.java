/*
 * Stacks a WebView and a LoadingImageView in one FrameLayout so a page is shown only once it is
 * fully loaded. The web view stays invisible while the loading image shows progress or an error,
 * and it becomes visible when the chrome client reports 100 percent. Network access is checked
 * before each load or reload, and the error state is shown instead when offline; tapping the error
 * image reloads. Activities use its pass-through methods for lifecycle events, JavaScript calls
 * and client setup.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.tools.DeviceUtils;

public class ShowErrorWebView extends FrameLayout{

    private LoadingImageView mLoading;
    private WebView mWebView;
    /**
     * Last URL passed to loadUrl. reload falls back to it when the WebView has no current URL, for
     * example after an offline first attempt.
     */
    private String url;

    public ShowErrorWebView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShowErrorWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShowErrorWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ShowErrorWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Builds the child views only while mLoading is null. The WebView is added first and the
     * loading view second, so the loading view draws on top.
     */
    private void init(Context context){
        if(mLoading == null) {
            mWebView = new WebView(context);
            mWebView.setVerticalScrollBarEnabled(false);

            MallKits.initWebView(mWebView);
            addView(mWebView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Visibility is driven by progress, not by onPageFinished, so replacing the client
            // through setWebViewClient keeps it working. Replacing the chrome client through
            // setWebChromeClient removes it.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        loadComplete();
                    }

                }
            });
            // Default client bound to this view. Each activity in this package replaces it in
            // setupLayout.
            mWebView.setWebViewClient(new MallWebViewClient(this));
            mWebView.setVisibility(INVISIBLE);
            mLoading = new LoadingImageView(context);
            addView(mLoading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mLoading.setClickReloadListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    /**
     * Runs script by loading a javascript: URL, so method must be a complete expression such as
     * submitForm().
     */
    public void callJs(String method){
        mWebView.loadUrl("javascript:"+method);
    }

    public void destroy(){
        mWebView.destroy();
    }

    public void loadComplete(){
        mWebView.setVisibility(VISIBLE);
        mLoading.loadComplete();
    }

    /**
     * The url is stored even when offline so a later reload can retry it.
     */
    public void loadUrl(String url){
        this.url = url;
        mWebView.setVisibility(INVISIBLE);
        if(DeviceUtils.isNetworkConnection(getContext())){
            mLoading.startLoading();
            mWebView.loadUrl(url);
        }else{
            mLoading.loadError();
        }
    }

    public void onPause(){
        mWebView.onPause();
    }

    public void onResume(){
        mWebView.onResume();
    }

    public void reload(){
        mWebView.setVisibility(INVISIBLE);
        if(DeviceUtils.isNetworkConnection(getContext())){
            mLoading.startLoading();
            // An empty current URL means nothing has loaded yet, so the saved url is loaded
            // instead of calling reload.
            if(TextUtils.isEmpty(mWebView.getUrl())){
                mWebView.loadUrl(url);
            }else{
                mWebView.reload();
            }
        } else {
            mLoading.loadError();
        }
    }

    public void setWebChromeClient(WebChromeClient chromeClient) {
        mWebView.setWebChromeClient(chromeClient);
    }

    public void setWebViewClient(WebViewClient client){
        mWebView.setWebViewClient(client);
    }

    /**
     * Called by the client when the main page fails. Tapping the error image then calls reload.
     */
    public void showError(){
        mWebView.stopLoading();
        mWebView.setVisibility(INVISIBLE);
        mLoading.loadError();
    }

    /**
     * Only shows progress; unlike loadUrl, it leaves the WebView's visibility unchanged.
     */
    public void startLoad(){
        mLoading.startLoading();
    }
}
