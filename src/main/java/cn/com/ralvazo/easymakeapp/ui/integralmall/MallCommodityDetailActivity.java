package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * One commodity of the mall; the page's "exchange" command (clickAvailable) opens the exchange form, and after an order the page and the sign-in page show the new points.
 */
public class MallCommodityDetailActivity extends BaseActivity {

    static final String EXTRA_ID = "id";
    static final int REQUEST_EXCHANGE = 1;

    String commodityId;

    ShowErrorWebView mWebView;

    public static void start(Context context, String commodityId) {
        Intent intent = new Intent(context, MallCommodityDetailActivity.class);
        intent.putExtra(EXTRA_ID, commodityId);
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
        commodityId = getIntent().getStringExtra(EXTRA_ID);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mall_commodity_detail_title);
        mWebView.setWebViewClient(new MallWebViewClient(mWebView) {
            @Override
            protected void clickAvailable() {
                MallExchangeCommodityActivity.startMe(MallCommodityDetailActivity.this, commodityId, REQUEST_EXCHANGE);
            }
        });
        mWebView.loadUrl(MallKits.getCommodityDetailUrl(commodityId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXCHANGE && resultCode == RESULT_OK) {
            mWebView.reload();
            MallSignActivity.needReload = true;
        }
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
