package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * The mall's commodity list page; its commands open a commodity, top-up, points history and gifts.
 */
public class MallCommodityListActivity extends BaseActivity {

    ShowErrorWebView mWebView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MallCommodityListActivity.class));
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mall_commodity_list_title);
        mWebView.setWebViewClient(new MallWebViewClient(mWebView));
        mWebView.loadUrl(MallKits.getCommodityListUrl());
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
