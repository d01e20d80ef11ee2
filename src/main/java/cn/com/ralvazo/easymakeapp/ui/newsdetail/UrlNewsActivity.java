/*
 * Shows a web news item in a WebView, with a loading view for progress and errors. The activity
 * receives only a news id. It fetches the news detail, then loads the news target URL into the
 * page. The loading view's retry action first re-requests the news detail. After a page load error
 * it reloads the page instead. Share callbacks show a toast on failure, and on success report the
 * share to ScoreModel, which may lead to a points dialog.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.score.ScoreModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebViewClient;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class UrlNewsActivity extends BaseActivity implements OnShareCallback {

    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.tv_ab_title)
    TextView mTvAbTitle;
    /**
     * Read from the launch intent in setupLayout and used for every detail request.
     */
    String newsId;
    ENCancelable collectRequest;
    ENCancelable praiseRequest;
    /**
     * Null until the detail request succeeds; the more-operations listener reads it when clicked.
     */
    UINews mNews;

    /**
     * 启动网页新闻
     *
     * @param context
     * @param news
     */
    public static void startMe(Context context, UINews news) {
        // Only the id is put in the intent, so the full news is fetched again when the page opens.
        Intent intent = new Intent(context, UrlNewsActivity.class);
        intent.putExtra("newsId", news.getId());
        context.startActivity(intent);
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_url_news;
    }

    @Override
    public void finish() {
        // When the static MainActivity.activity reference is null, MainActivity is started before
        // this page finishes, so closing the news page still leaves the main screen open.
        if (MainActivity.activity == null) startActivity(new Intent(this, MainActivity.class));
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Any exception thrown while tearing down the WebView is swallowed, so super.onDestroy
        // always runs.
        try {
            mWebView.loadUrl("");
            mWebView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Callback target of requestNews. A successful request with a null result is treated like a
     * failure. The news is expected to have a parent, which supplies the title bar text.
     */
    void onLoadNews(UINews news) {
        if (news == null) {
            mLoading.loadError();
            return;
        }
        mNews = news;
        mTvAbTitle.setText(mNews.getParent().getChannelName());
        // The WebView clients set up in setupLayout then drive the loading view for this page.
        mWebView.loadUrl(mNews.getTargetUrl());
        mActionBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null is passed for the two callback arguments, so nothing on this page refreshes
                // after the dialog's operations.
                MoreOperationDialog.showNewsMoreDialog(UrlNewsActivity.this, mNews, UrlNewsActivity.this, null, null);
            }
        });
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super.onPause and resumed after super.onResume, mirroring
        // the lifecycle order.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's own state is saved into the same bundle as the activity state.
        mWebView.saveState(outState);
    }

    /**
     * 分享取消后的回调处理
     */
    @Override
    public void onShareCancel(int type) {

    }

    /**
     * 分享失败后的回调处理
     */
    @Override
    public void onShareError(final int type) {
        // The toast is posted to the UI thread, so it works from whichever thread delivers the
        // share callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(UrlNewsActivity.this).showToast(R.string.toast_bad_network_share);
            }
        });
    }

    /**
     * 分享成功后的回调处理
     */
    @Override
    public void onShareSuccess(int type) {
        ScoreModel.get().shareNews(createCallback(new Callback<UIScore>() {
            @Override
            public void onComplete(UIScore result, IError e) {
                // The points dialog appears only when there is no error, the result is present and
                // its result URL is non-empty. Any other outcome is ignored silently.
                if (e == null && result != null && !TextUtils.isEmpty(result.getResultUrl())) {
                    DialogKits.get(UrlNewsActivity.this).showAddScore(result.getResultUrl());
                }
            }
        }));
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        newsId = getIntent().getStringExtra("newsId");

        // The first retry action re-requests the news detail. The WebView error delegate later
        // replaces it with a page reload.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNews();
            }
        });

        mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.WebLoadErrorDelegate() {
            @Override
            public void onError(final WebView view, String url) {
                // On a page error the load is stopped and the WebView hidden, so a half-rendered
                // page does not sit behind the error view.
                view.stopLoading();
                view.setVisibility(View.INVISIBLE);
                if (mLoading != null) {
                    // Retry now reloads the failed page instead of fetching the news detail again.
                    mLoading.setClickReloadListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.reload();
                        }
                    });
                    mLoading.loadError();
                }
            }
        }) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap temp) {
                super.onPageStarted(view, url, temp);
                // Every page start, including redirects and reloads, shows the loading view again.
                mLoading.startLoading();
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int progress) {
                // The WebView becomes visible again and the loading view completes only at 100%
                // progress, which also undoes the hiding done by the error delegate after a
                // successful reload.
                if (progress == 100) {
                    mWebView.setVisibility(View.VISIBLE);
                    mLoading.loadComplete();
                }
            }
        } ));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 移除系统注入的 JS 接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        // Called last, so the clients and settings are in place before the first URL can be
        // loaded.
        requestNews();
    }

    private void requestNews() {
        // Both the initial load and retries show the loading view before the request is sent.
        mLoading.startLoading();
        NewsModel.get().loadNewsDetail(newsId, null, createCallback(new Callback<UINews>() {
            @Override
            public void onComplete(UINews result, IError e) {
                if (e == null) {
                    onLoadNews(result);
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }
}
