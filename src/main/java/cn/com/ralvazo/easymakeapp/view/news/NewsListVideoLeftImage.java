package cn.com.ralvazo.easymakeapp.view.news;

import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;

/**
 * A video news row with a small video picture and a play mark beside the title (view type 10).
 */
public class NewsListVideoLeftImage extends NewsListLeftImage {

    @Override
    protected String imageUrl(UINewsMedia medias) {
        return medias.getVideoPic();
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_video_left_image;
    }
}
