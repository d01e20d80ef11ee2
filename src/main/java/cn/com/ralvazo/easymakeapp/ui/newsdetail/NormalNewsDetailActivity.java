/*
 * Shows a news article in a WebView: the base activity fetches the article, and the hooks here
 * turn that into a page load with a loading indicator and error and retry states. startLoadNews
 * starts the spinner. onLoadNewsOk titles the action bar and loads the detail URL, while
 * onLoadNewsFail offers a retry that fetches the article again. The chrome client's progress
 * callback ends the spinner at 100. mNews, newsType and operationBar are inherited state shared
 * with the base class. A user change reloads the page for the new account.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.UrlBuilder;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MoreOperationDialog;
import cn.com.ralvazo.easymakeapp.webview.DefaultWebViewDelegate;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.MyWebViewClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.record.LogRecord;
import cn.com.ralvazo.widget.tools.LogUtils;

public class NormalNewsDetailActivity extends BaseNewsDetailActivity implements UIUserChangeListener {
    static final int COMMENT_PAGE_SIZE = 10;

    /**
     * Uses the channel name of the news's parent as the news type, so both news and its parent
     * must be non-null.
     */
    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, NormalNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    /**
     * Lets the caller supply the news type instead of taking it from the parent channel.
     */
    public static void startMe(Context context, String newsType, UINews news) {
        context.startActivity(createIntent(context, NormalNewsDetailActivity.class, newsType, news));
    }
    /**
     * Same as the Context versions, but launched from a fragment and using its context to build
     * the intent.
     */
    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), NormalNewsDetailActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, String newsType, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), NormalNewsDetailActivity.class, newsType, news));
    }

    @BindView(R.id.loading)
    LoadingImageView mLoading;
    @BindView(R.id.actionBar)
    EMActionBar mActionBar;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_normal_news_detail;
    }

    @Override
    public void goDiscusstop() {
        // Does nothing until the article is loaded. With no comments it shows a toast instead of
        // scrolling; otherwise it runs the page's goDiscusstop script, which the loaded page must
        // define.
        if (mNews != null) {
            if (mNews.getCommentCount() <= 0) {
                DialogKits.get(this).showToast("暂无评论，快去抢沙发");
            } else {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:goDiscusstop()");
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);
        // Turns on the comment input in the bottom bar; OperationBar still hides it if the article
        // does not allow comments.
        operationBar.showComment();
    }

    @Override
    protected void onDestroy() {
        // Ends the page-load record before the WebView is torn down.
        LogRecord.cancelLoadWeb(this);
        if (mWebView != null) {
            mWebView.loadUrl("");
            // After destroy, mWebView is still non-null, so no further call on it may follow.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onLoadNewsFail(IError error) {
        // The retry fetches the article again through requestNewsDetail rather than reloading the
        // page, since the page URL comes from the article that failed to load.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsDetail();
            }
        });
        mLoading.loadError();
    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        mActionBar.setAbTitle(news.getParent().getChannelName());
        // The detail URL is the article's URL passed through UrlBuilder for this context.
        mWebView.loadUrl(
                UrlBuilder.newsDetailBuilder(this, mNews.getUrl()).build());
    }

    @Override
    protected void onPause() {
        // Pauses WebView activity while the screen is hidden; onResume resumes it after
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
    public void onUserChange(UIUser uiUser) {
        // Ignores the change before the article loads or when the user is null. clearHistory
        // removes the previous session's pages from back navigation, then the page reloads for the
        // new user before the base class handles the change.
        if (mNews != null && uiUser != null) {
            mWebView.clearHistory();
            mWebView.loadUrl(
                    UrlBuilder.newsDetailBuilder(this, mNews.getUrl()).build());
            super.onUserChange(uiUser);
        }
    }

    @Override
    protected void reloadNewsOk(UINews news) {

    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // newsType comes from the launch intent's "newsType" extra and is null if that extra is
        // absent.
        newsType = getIntent().getStringExtra("newsType");
        // On a WebView load error, the delegate hides the WebView and offers a tap that shows it
        // again and reloads.
        WebViewKits.initWebView(this, mWebView, new DefaultWebViewDelegate(this) {
            @Override
            public void webViewLoadError() {
                super.webViewLoadError();
                mWebView.stopLoading();
                mWebView.setVisibility(View.INVISIBLE);
                mLoading.setClickReloadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.setVisibility(View.VISIBLE);
                        mWebView.reload();
                    }
                });
                mLoading.loadError();
            }
        });
        mWebView.setWebViewClient(new MyWebViewClient(new MyWebViewClient.WebLoadErrorDelegate() {
            @Override
            public void onError(WebView view, String failUrl) {
                // Only a failure of the main page counts as a load error
                if (TextUtils.equals(failUrl, view.getUrl())) {
                    LogRecord.failLoadWeb(NormalNewsDetailActivity.this);
                    mLoading.setClickReloadListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mWebView.reload();
                        }
                    });
                    // Stops the failing page before showing the error state, so loading does not
                    // continue behind it.
                    view.stopLoading();
                    mLoading.loadError();
                }
            }
        }) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records a load start on every page start, including reloads and in-page
                // navigation.
                LogRecord.startLoadWeb(NormalNewsDetailActivity.this, url);
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int newProgress) {
                LogUtils.d("mylog", "onProgress=>" + newProgress);
                // Progress 100 is the only signal here that ends the spinner and the load record.
                if (newProgress == 100) {
                    mLoading.loadComplete();
                    LogRecord.endLoadWeb(NormalNewsDetailActivity.this);
                }
            }
        }));
        mActionBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more-options dialog opens only with a network. Both callbacks refresh the
                // bottom bar's like and collect state and ignore the result and error.
                if (CommonKits.checkNetWork(NormalNewsDetailActivity.this)) {
                    MoreOperationDialog.showNewsMoreDialog(
                            NormalNewsDetailActivity.this,
                            mNews,
                            NormalNewsDetailActivity.this,
                            createCallback(new Callback<Boolean>() {
                                @Override
                                public void onComplete(Boolean result, IError error) {
                                    operationBar.update();
                                }
                            }), createCallback(new Callback<Boolean>() {
                                @Override
                                public void onComplete(Boolean result, IError error) {
                                    operationBar.update();
                                }
                            }));
                }
            }
        });

    }

    @Override
    protected void startLoadNews() {
        // The loading view animates until progress reaches 100 or an error state replaces it.
        mLoading.startLoading();
    }
}
