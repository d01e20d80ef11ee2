package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * A mall page under the given title: those without commands of its own (points history, my gifts, top-up record,
 * points note), and the base of the commodity list and detail pages.
 */
public class MallSamplePageActivity extends BaseActivity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_URL = "url";

    ShowErrorWebView mWebView;

    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, MallSamplePageActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_web;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mWebView = (ShowErrorWebView) findViewById(R.id.webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView.setWebViewClient(createClient());
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /** The client of the page's commands; a page with commands of its own overrides it. */
    MallWebViewClient createClient() {
        return new MallWebViewClient(mWebView);
    }

    @Override
    protected void onDestroy() {
        try {
            mWebView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }
}
