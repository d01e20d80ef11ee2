/*
 * Hosts a web page in a WebView with a share button. setupLayout turns on JavaScript, installs the
 * clients and a reload listener, then calls loadWebView, which loads getHtmlUrl() only when the
 * network is available. getHtmlUrl returns an empty string here and is protected, so a subclass
 * can supply the page. MyWebViewClient drives the loading indicator and reveals the WebView when a
 * page finishes. The share button opens a dialog with three targets, and ShareKits reports back
 * through the OnShareCallback methods, which post toasts on the UI thread.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsOperationDialog;
import cn.com.ralvazo.widget.tools.LogUtils;

public class PaperFragment extends MainTabFragment implements OnShareCallback {
    /**
     * Both fields are filled by PaperFragment_ViewBinding, and setupLayout sets webView again from
     * the same id.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;

    protected String getHtmlUrl(){
        return "";
    }
    /**
     * Prefers the WebView's current URL, so sharing reflects pages opened inside it, and falls
     * back to getHtmlUrl() before any URL is loaded.
     */
    protected String getShareUrl() {
        String url = this.webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = getHtmlUrl();
        }
        return url;
    }
    @Override
    protected int contentViewId() {
        return R.layout.fragment_paper;
    }

    @Override
    protected void setupLayout(View view, Bundle bundle) {
        // Padding is removed from the content container unless the home-center style is active.
        if (!AppStyle.homeCenter()){
            view.findViewById(R.id.rl_pager_content).setPadding(0,0,0,0);
        }
        this.webView = (WebView) view.findViewById(R.id.webView);
        // A value of 0 is fully transparent, so the fragment's background shows through.
        this.webView.setBackgroundColor(0);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new MyWebViewClient());
        this.webView.setWebChromeClient(new MyWebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.d("mylog","onReceivedTitle=>"+title);
            }
        });
        // Because the view is made visible here, onPageStarted shows the loading indicator only if
        // the WebView has been hidden since then.
        this.webView.setVisibility(View.VISIBLE);
        this.mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWebView();
            }
        });
        this.loadWebView();
    }

    public void loadWebView(){
        // When offline nothing is loaded and the loading view is left as it is.
        if (CommonKits.checkNetWork(getContext())) {
            try {
                this.webView.loadUrl(getHtmlUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Loads an empty URL before destroy to stop the current page.
        this.webView.loadUrl("");
        this.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The WebView pauses before the fragment and resumes after it.
        this.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @OnClick(R.id.iv_share_paper)
    public void sharePaper(View v){
        // Sharing is offered only once the WebView reports a URL.
        if (webView!=null && !TextUtils.isEmpty(webView.getUrl())){
            final String shareTitle = getString(R.string.ec_share_paper);
            final String shareUrl = getShareUrl();
            NewsOperationDialog.show(this.getActivity(), new NewsOperationDialog.Operation(R.drawable.share_wx, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two WeChat targets differ only in the final boolean argument, and all
                    // three use the launcher icon as the thumbnail.
                    ShareKits.getWx(getActivity()).share(shareTitle, null, shareUrl, new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true), false, PaperFragment.this);
                }
            }), new NewsOperationDialog.Operation(R.drawable.share_pyq, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareKits.getWx(getActivity()).share(shareTitle, null, shareUrl, new NewsOperationDialog.ShareBm(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true), true, PaperFragment.this);
                }
            }), new NewsOperationDialog.Operation(R.drawable.share_sina, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareKits.withWB(getActivity()).share(shareTitle, null, shareUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), PaperFragment.this);
                }
            }));
        }
    }

    @Override
    public void onShareCancel(int type) {

    }

    @Override
    public void onShareSuccess(int type) {
        // Share results may arrive after the fragment is detached, when there is no activity to
        // post to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(getActivity()).showToast("分享成功");
            }
        });
    }

    @Override
    public void onShareError(int type) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(getActivity()).showToast(R.string.toast_bad_network_share);
            }
        });
    }
    /**
     * Adds nothing to WebChromeClient; setupLayout subclasses it to log page titles.
     */
    class MyWebChromeClient extends WebChromeClient{

    }
    class MyWebViewClient extends WebViewClient {

        /**
         * Logs the URL and keeps the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("mylog", "shouldOverrideUrlLoading=>" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (view.getVisibility() != View.VISIBLE) {
                PaperFragment.this.mLoading.startLoading();
            }
        }

        /**
         * Each finished page completes the indicator and makes the WebView visible.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PaperFragment.this.mLoading.loadComplete();
            view.setVisibility(View.VISIBLE);
        }
    }

}
