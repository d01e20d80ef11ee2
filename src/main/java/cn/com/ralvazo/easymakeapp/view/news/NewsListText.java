package cn.com.ralvazo.easymakeapp.view.news;

import cn.com.ralvazo.easymakeapp.R;

/**
 * A news row with only the title and the bottom bar (the default row type).
 */
public class NewsListText extends NewsListItem {

    @Override
    protected int layoutId() {
        return R.layout.layout_news_text;
    }
}
