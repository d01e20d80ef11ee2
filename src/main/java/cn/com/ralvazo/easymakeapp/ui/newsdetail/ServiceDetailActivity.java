/*
 * Shows one web page in a WebView under a title bar, with the title and URL taken from the
 * launching Intent. A loading indicator covers the page until progress reaches 100; a load error
 * hides the page and shows the indicator's error state, and tapping it reloads. The reload
 * listener, the chrome client and the error delegate share the isLoading flag, which decides
 * whether progress callbacks may reveal the page. Back steps through the page history before
 * closing, while the close button finishes at once.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.JumpActivityWebViewClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

public class ServiceDetailActivity extends BaseActivity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";

    /**
     * Launches the page for a news item, using its title and its target URL as the extras.
     */
    public static void startMe(Context context, UINews news) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, news.getTitle());
        intent.putExtra(EXTRA_URL, news.getTargetUrl());
        context.startActivity(intent);
    }

    /**
     * Launches with an explicit title and URL, both stored as the extras read in setupLayout.
     */
    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_service_detail;
    }

    // widget ...................................................

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.iv_loading) LoadingImageView loading;
    @BindView(R.id.iv_ab_close) View mClose;
    @BindView(R.id.tv_ab_title) TextView mTvTitle;

    /**
     * Read once from the Intent; a tap-to-reload reloads the WebView's current page instead of
     * loading this URL again.
     */
    String url;
    /**
     * True while a load may still reveal the page; the error delegate sets it false so later
     * progress callbacks of a failed load leave the error state visible.
     */
    boolean isLoading;
    JumpActivityWebViewClient jumpActivityWebViewClient;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupLayout(Bundle saveInstanceState) {
        mTvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // A missing extra leaves url null, and loadUrl passes it to the WebView unchanged.
        url = getIntent().getStringExtra(EXTRA_URL);
        // Tapping the error state hides the page again and sets isLoading before reloading, so
        // that reaching 100 percent shows the page once more.
        loading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLoading = true;
                webView.setVisibility(View.INVISIBLE);
                loading.startLoading();
                webView.reload();
            }
        });
        WebViewKits.initWebView(this, webView, new MyWebViewDelegate());
        // Wide viewport together with overview mode makes the WebView lay the page out at its
        // viewport width and zoom out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new MyWebChromeClient(this, null) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isLoading) {
                    // The close button is shown only while the WebView has history to go back to,
                    // and it is updated on every progress callback during a load.
                    mClose.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                    LogUtils.d("mylog", "onProgressChanged=>" + newProgress);
                    // Only the final progress value reveals the page, so partly loaded content
                    // stays hidden under the indicator.
                    if (newProgress == 100) {
                        webView.setVisibility(View.VISIBLE);
                        loading.loadComplete();
                    }
                }
            }
        });
        // Errors are reported through this delegate; it hides the page and switches the indicator
        // to its error state, which offers the reload listener above.
        jumpActivityWebViewClient =
                new JumpActivityWebViewClient(this, new JumpActivityWebViewClient.WebLoadErrorDelegate() {
                    @Override
                    public void onError(WebView webView, String s) {
                        LogUtils.d("mylog", "onError=>" + s);
                        isLoading = false;
                        ServiceDetailActivity.this.webView.setVisibility(View.INVISIBLE);
                        ServiceDetailActivity.this.loading.loadError();
                    }
                });
        webView.setWebViewClient(jumpActivityWebViewClient);
        // The first load starts only after both clients are installed, so its progress and error
        // callbacks reach the handlers above.
        loadUrl();
    }

    void loadUrl() {
        isLoading = true;
        loading.startLoading();
        webView.loadUrl(url);
    }

    // pause ................................................................

    @Override protected void onPause() {
        // The WebView is paused before the activity's own pause and resumed after the activity's
        // own resume.
        webView.onPause();
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back steps back through the WebView's history and closes the activity only when there is
        // no earlier page.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        // Loads an empty URL in place of the current page and then destroys the WebView; the
        // webView field must not be used after this point.
        webView.loadUrl("");
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The back button goes through onBackPressed, so it follows the same history-first rule as the
     * system back key.
     */
    @OnClick(R.id.iv_ab_back)
    public void clickBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.iv_ab_close)
    public void clickClose(View view) {
        // Hides the soft keyboard before finishing, and finishes no matter how much page history
        // there is.
        ViewKits.hideSoftInput(this);
        finish();
    }

    /**
     * Adds nothing to WebViewDelegate; an instance is passed to WebViewKits.initWebView in
     * setupLayout.
     */
    class MyWebViewDelegate extends WebViewDelegate {

    }
}
