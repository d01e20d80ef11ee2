package cn.com.ralvazo.easymakeapp.view.news;

import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;

/**
 * An audio news row: the audio's picture with a play mark beside the title (view type 6).
 */
public class NewsListAudio extends NewsListLeftImage {

    @Override
    protected String imageUrl(UINewsMedia medias) {
        return medias.getAudioPic();
    }

    @Override
    protected int placeholder() {
        return R.drawable.def_audio;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_audio;
    }
}
