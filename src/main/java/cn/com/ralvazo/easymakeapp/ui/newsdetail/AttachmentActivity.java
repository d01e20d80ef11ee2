/*
 * Shows one attachment fetched by id: startMe passes the id as an intent extra, setupLayout
 * configures the WebView and calls load, and load asks NewsModel for the attachment and hands the
 * result to showAttachment. Images go into an ImageView, openable files into the WebView, and
 * anything else reveals a notice view instead. The loading view covers the screen while a request
 * runs and, after a failure, offers a tap that repeats load.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.webview.MyWebChromeClient;
import cn.com.ralvazo.easymakeapp.webview.WebViewKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

public class AttachmentActivity extends BaseActivity {
    /**
     * Key under which startMe stores the attachment id and setupLayout reads it back, so both
     * sides must use this same constant.
     */
    static final String EXTRA_ID = "id";
    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ll_not_show)
    View notShowView;

    UIAttachment attachment;
    String id;

    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, AttachmentActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_attachment;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The id has to be read before load runs below, because load passes it to NewsModel.
        id = getIntent().getStringExtra(EXTRA_ID);
        WebViewKits.initWebView(this, mWebView, null);

        // 初始化WebView
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//覆盖窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // This later layout setting is the one in effect, replacing the SINGLE_COLUMN value set
        // above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient(this, new MyWebChromeClient.WebProgressDelegate() {
            @Override
            public void onProgress(int newProgress) {

                // The WebView is made visible once the page reports 100 percent progress.
                if (newProgress == 100) {
                    //webView显示
                    mWebView.setVisibility(View.VISIBLE);
                }

            }
        }));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int mDensity = metrics.densityDpi;


        // Picks the default zoom from the screen density in dpi: 120 gives CLOSE, 160 gives
        // MEDIUM, and 213, 240 and 320 give FAR. Any other value, for example 480, falls through
        // to MEDIUM.
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        } else if (mDensity == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (mDensity == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        }


        // The first fetch runs at once, and the reload listener lets the user repeat it after an
        // error.
        load();
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load();
            }
        });

    }

    /**
     * Starts the loading animation and then requests the attachment. On success the data is stored
     * in attachment before showAttachment reads it. On error the loading view switches to its
     * error state, where the tap listener can retry.
     */
    void load() {
        mLoading.startLoading();
        NewsModel.get().loadAttachment(id, createCallback(new Callback<UIAttachment>() {
            @Override
            public void onComplete(UIAttachment data, IError error) {
                if (error == null) {
                    mLoading.loadComplete();
                    attachment = data;
                    showAttachment();
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    /**
     * Does nothing when attachment is null. Otherwise it sets the title from the name and chooses
     * exactly one display by file type.
     */
    void showAttachment() {
        if (attachment != null) {
            mLoading.loadComplete();
            actionBar.setAbTitle(attachment.getName());

            // Only the exact type string "img" uses the image loader. Other types go to allowOpen,
            // and if that is false the not-show view is revealed.
            if (TextUtils.equals("img", attachment.getFileType())) {
                mIvImage.setVisibility(View.VISIBLE);
                ImageLoadKits.loadImage(this, attachment.getUrl(), mIvImage, 0, false);
            } else if (attachment.allowOpen()) {
                mWebView.loadUrl(attachment.getUrl());
            } else {
                notShowView.setVisibility(View.VISIBLE);
            }
        }
    }

}
