package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;

import cn.com.ralvazo.easymakeapp.R;

/**
 * The mall's commodity list page; its commands open a commodity, top-up, points history and gifts.
 */
public class MallCommodityListActivity extends MallSamplePageActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MallCommodityListActivity.class)
                .putExtra(EXTRA_TITLE, context.getString(R.string.mall_commodity_list_title))
                .putExtra(EXTRA_URL, MallKits.getCommodityListUrl()));
    }
}
