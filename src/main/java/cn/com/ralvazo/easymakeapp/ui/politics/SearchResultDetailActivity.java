/*
 * Shows one web page, whose address arrives in the launching intent, under a loading view that
 * shows progress, completion, or an error with a tap to reload. The WebView error callbacks set
 * isSuccess to false; the chrome client waits for progress 100 and then shows either the page or
 * the error view, depending on that flag. startMe builds the intent, and a reload resets the flag
 * before loading again.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.widget.tools.LogUtils;

public class SearchResultDetailActivity extends BaseActivity {

    private static final String TAG = SearchResultDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    @BindView(R.id.wv_search_result)
    WebView mWvSearchResult;

    /**
     * Intent extra that holds the page address; startMe writes it and setupLayout reads it.
     */
    public static final String KEY_HTML_URL = "htmlUrl";

    private String htmlUrl;

    /**
     * Set to false by any load error, and read when progress reaches 100.
     */
    private boolean isSuccess = true;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_search_result_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        htmlUrl = getIntent().getStringExtra(KEY_HTML_URL);
        WebViewKits.initWebView(this, mWvSearchResult, new WebViewDelegate());
        // Both onReceivedError overloads are overridden because newer platforms call the
        // request-based one and older ones call the code-based one; each hides the page and shows
        // the error view at once.
        mWvSearchResult.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isSuccess = false;
                LogUtils.e(TAG, "onReceivedError=>" + failingUrl);
                mIvLoading.loadError();
                mWvSearchResult.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isSuccess = false;
                LogUtils.e(TAG, "onReceivedError=>" + request.getUrl());
                mIvLoading.loadError();
                mWvSearchResult.setVisibility(View.GONE);
            }
        });
        mWvSearchResult.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can reach 100 after an error, so the flag decides which view to show.
                if (newProgress == 100) {
                    if (isSuccess) {
                        mIvLoading.loadComplete();
                        mWvSearchResult.setVisibility(View.VISIBLE);
                    } else {
                        mIvLoading.loadError();
                        mWvSearchResult.setVisibility(View.GONE);
                    }
                }
            }
        });
        // reloadListener is a field initialized when the activity is created, so it is already set
        // here.
        mIvLoading.setClickReloadListener(reloadListener);
        loadUrl();
    }

    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without this reset, an earlier error would show the error view again after a
            // successful reload.
            isSuccess = true;
            loadUrl();
        }
    };

    private void loadUrl() {
        mWvSearchResult.loadUrl(htmlUrl);
        mIvLoading.startLoading();
    }

    /**
     * Opens this screen for htmlUrl from the given activity.
     */
    public static void startMe(String htmlUrl, Activity activity) {
        Intent intent = new Intent(activity, SearchResultDetailActivity.class);
        intent.putExtra(KEY_HTML_URL, htmlUrl);
        activity.startActivity(intent);
    }
}
