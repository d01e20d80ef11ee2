package cn.com.ralvazo.easymakeapp.view.news;

import android.widget.ImageView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

/**
 * An audio news row: the audio's picture with a play mark beside the title (view type 6).
 */
public class NewsListAudio extends NewsListItem {
    ImageView mIvImage;

    @Override
    public void setNews(UINews news, String keywords, int flag) {
        super.setNews(news, keywords, flag);
        UINewsMedia medias = news.getMedias();
        ImageLoadKits.loadImage(mIvImage.getContext(), medias == null ? null : medias.getAudioPic(), mIvImage, R.drawable.def_audio, true);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_audio;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        mIvImage = (ImageView) rootView.findViewById(R.id.iv_image);
    }
}
