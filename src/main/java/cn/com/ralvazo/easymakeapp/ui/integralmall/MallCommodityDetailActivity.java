package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;

import cn.com.ralvazo.easymakeapp.R;

/**
 * One commodity of the mall; the page's "exchange" command (clickAvailable) opens the exchange form, and after an order the page and the sign-in page show the new points.
 */
public class MallCommodityDetailActivity extends MallSamplePageActivity {

    static final String EXTRA_ID = "id";
    static final int REQUEST_EXCHANGE = 1;

    public static void start(Context context, String commodityId) {
        context.startActivity(new Intent(context, MallCommodityDetailActivity.class).putExtra(EXTRA_ID, commodityId)
                .putExtra(EXTRA_TITLE, context.getString(R.string.mall_commodity_detail_title))
                .putExtra(EXTRA_URL, MallKits.getCommodityDetailUrl(commodityId)));
    }

    @Override
    MallWebViewClient createClient() {
        return new MallWebViewClient(mWebView) {
            @Override
            protected void clickAvailable() {
                MallExchangeCommodityActivity.startMe(MallCommodityDetailActivity.this, getIntent().getStringExtra(EXTRA_ID), REQUEST_EXCHANGE);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXCHANGE && resultCode == RESULT_OK) {
            mWebView.reload();
            MallSignActivity.needReload = true;
        }
    }
}
