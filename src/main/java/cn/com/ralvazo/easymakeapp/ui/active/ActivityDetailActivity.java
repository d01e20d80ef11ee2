/*
 * Shows one activity's page in a WebView with a loading overlay. startMe passes the URL as the
 * "url" extra, and setupLayout configures the WebView, installs an error handler and a progress
 * handler, and loads that URL after UrlBuilder processes it. The overlay stays until progress
 * reaches 100, or switches to an error state with tap-to-reload when the current page fails. The
 * lifecycle overrides forward pause, resume and destroy to the WebView.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebViewClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;

public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.webView)
    WebView mWebView;

    public static void startMe(Context context, String external) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        // The key must match the one setupLayout reads back.
        intent.putExtra("url", external);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View v) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void onDestroy() {
        // Any exception while tearing down the WebView is dropped so that super.onDestroy still
        // runs.
        try {
            mWebView.loadUrl("");
            mWebView.destroy();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super.onPause, while onResume resumes it only after
        // super.onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        WebViewKits.initWebView(this, mWebView, new DefaultWebViewDelegate(this));
        // Set after initWebView, so this client and the chrome client below replace any that
        // initWebView installed.
        mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.WebLoadErrorDelegate() {
            @Override
            public void onError(WebView view, String url) {
                // Only a failure whose URL equals the WebView's current URL shows the error state;
                // failures of other URLs are ignored.
                if (TextUtils.equals(url, view.getUrl())) {
                    mWebView.stopLoading();
                    // The reload listener is attached only here, once an error for the current
                    // page has occurred.
                    mLoading.setClickReloadListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mWebView.reload();
                        }
                    });
                    mLoading.loadError();
                }
            }

        }));
        mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int progress) {
                // The WebView is made visible and the overlay dismissed only at 100; lower
                // progress values change nothing.
                if (progress == 100) {
                    mWebView.setVisibility(View.VISIBLE);
                    mLoading.loadComplete();
                }
            }
        }));
        mWebView.loadUrl(UrlBuilder.defaultBuilder(this, getIntent().getStringExtra("url")).build());
    }
}
