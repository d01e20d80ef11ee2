package cn.com.ralvazo.easymakeapp.ui.news;

import cn.com.ralvazo.easymakeapp.R;

/**
 * The news list adapter of channel pages: banner, service row and news rows in the normal layout.
 */
public class NewsAdapter extends BaseNewsAdapter {

    @Override
    protected int newsLayoutId() {
        return R.layout.list_item_news_normal;
    }
}
