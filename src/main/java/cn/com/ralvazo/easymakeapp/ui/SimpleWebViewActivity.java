/*
 * Displays the page whose title and url arrive in the starting Intent. setupLayout reads both and
 * prepares the WebView through WebViewKits. It then installs its own client, whose callbacks share
 * the loadFailed flag to move the loading view between spinner, error and finished states. load()
 * is the single entry for the first load and for each retry. Back steps through web history before
 * it closes the screen, and onDestroy frees the WebView.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

/**
 * Shows one web page (licence, notices, reward rules) under an action bar with the given title.
 */
public class SimpleWebViewActivity extends BaseActivity {

    /**
     * startMe writes these keys and setupLayout reads them, so renaming only one side leaves the
     * title or the url null.
     */
    static final String KEY_TITLE = "title";
    static final String KEY_URL = "url";

    EMActionBar actionBar;
    WebView mWebView;
    LoadingImageView mLoading;
    String url;
    /**
     * Cleared at each page start, set on an error and read when the page finishes, so a finish
     * that follows an error keeps the error view instead of showing the page.
     */
    boolean loadFailed;

    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_simple_web_view;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        actionBar = (EMActionBar) findViewById(R.id.actionBar);
        mWebView = (WebView) findViewById(R.id.webView);
        mLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        actionBar.setAbTitle(getIntent().getStringExtra(KEY_TITLE));
        url = getIntent().getStringExtra(KEY_URL);

        WebViewKits.initWebView(this, mWebView, new WebViewDelegate());
        // Installed after initWebView, so this client is the one in effect whatever that call set.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                mLoading.loadError();
                // The web view is hidden so that only the loading view's error state, with its
                // tap-to-reload, is visible.
                mWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadFailed) {
                    mLoading.loadComplete();
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        });
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
    }

    /**
     * Without a network it goes straight to the error state and never calls loadUrl; tapping the
     * error view calls this method again.
     */
    void load() {
        if (!CommonKits.checkNetWork(this)) {
            mLoading.loadError();
            return;
        }
        mLoading.startLoading();
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Web history first, then the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
