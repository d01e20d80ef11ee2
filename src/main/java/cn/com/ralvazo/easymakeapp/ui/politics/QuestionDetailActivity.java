/*
 * Shows a web page, taken from the external intent extra, in a WebView with a LoadingImageView
 * over it. The isSuccess flag links the callbacks: either error callback sets it false and shows
 * the error state. When progress reaches 100, the flag decides whether the page or the error view
 * is shown. Tapping the loading view resets the flag and loads the page again.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.widget.tools.LogUtils;

public class QuestionDetailActivity extends BaseActivity {

    private static final String TAG = QuestionDetailActivity.class.getSimpleName();

    @BindView(R.id.wv_question_detail)
    WebView mWvQuestionDetail;

    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    private String url;

    /**
     * Starts true and is set back to true before each retry, so one failed load does not mark
     * later ones as failed.
     */
    private boolean isSuccess = true;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("external");

        WebViewKits.initWebView(this, mWvQuestionDetail, new WebViewDelegate());
        WebSettings settings = mWvQuestionDetail.getSettings();
        // A wide viewport with overview mode zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mIvLoading.setClickReloadListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isSuccess = true;
                loadUrl();
            }
        });
        mWvQuestionDetail.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isSuccess = false;
                mIvLoading.loadError();
                mWvQuestionDetail.setVisibility(View.GONE);
                LogUtils.e(TAG, "onReceivedError=>" + failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for images, scripts and other subresources are ignored; only a failed
                // main page switches to the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                isSuccess = false;
                mIvLoading.loadError();
                mWvQuestionDetail.setVisibility(View.GONE);
                LogUtils.e(TAG, "onReceivedError=>" + request.getUrl());
            }
        });
        mWvQuestionDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the flag picks the final view, so an error reported during loading keeps
                // the page hidden even though progress completes.
                if (newProgress == 100) {
                    if (isSuccess) {
                        mIvLoading.loadComplete();
                        mWvQuestionDetail.setVisibility(View.VISIBLE);
                    } else {
                        mIvLoading.loadError();
                        mWvQuestionDetail.setVisibility(View.GONE);
                    }
                }
            }
        });
        loadUrl();
    }

    @OnClick({R.id.bar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                QuestionDetailActivity.this.onBackPressed();
                break;
        }
    }

    /**
     * Loading starts before the spinner, and the WebView callbacks later replace the spinner with
     * the page or the error state.
     */
    private void loadUrl() {
        mWvQuestionDetail.loadUrl(url);
        mIvLoading.startLoading();
    }
}
