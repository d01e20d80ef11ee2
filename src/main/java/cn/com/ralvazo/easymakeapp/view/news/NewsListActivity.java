package cn.com.ralvazo.easymakeapp.view.news;

import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;

/**
 * An activity row: the activity's large picture above its title (view type 7).
 */
public class NewsListActivity extends NewsListLeftImage {

    @Override
    protected String imageUrl(UINewsMedia medias) {
        return medias.getBigPic();
    }

    @Override
    protected int placeholder() {
        return R.drawable.def_activity;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_activity;
    }
}
