package cn.com.ralvazo.easymakeapp.view.news;

import android.widget.ImageView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

/**
 * A news row with a small picture beside the title (view type 2).
 */
public class NewsListLeftImage extends NewsListItem {
    ImageView mIvImage;

    @Override
    public void setNews(UINews news, String keywords, int flag) {
        super.setNews(news, keywords, flag);
        UINewsMedia medias = news.getMedias();
        ImageLoadKits.loadImage(mIvImage.getContext(), medias == null ? null : imageUrl(medias), mIvImage, placeholder(), true);
    }

    /** The picture of the row; the subclasses show another of the news' pictures. */
    protected String imageUrl(UINewsMedia medias) {
        return medias.getSmallPic();
    }

    protected int placeholder() {
        return R.drawable.def_small;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_left_image;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        mIvImage = (ImageView) rootView.findViewById(R.id.iv_image);
    }
}
