package cn.com.ralvazo.easymakeapp.view.news;

import android.widget.ImageView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

/**
 * An activity row: the activity's large picture above its title (view type 7).
 */
public class NewsListActivity extends NewsListItem {
    ImageView mIvImage;

    @Override
    public void setNews(UINews news, String keywords, int flag) {
        super.setNews(news, keywords, flag);
        UINewsMedia medias = news.getMedias();
        ImageLoadKits.loadImage(mIvImage.getContext(), medias == null ? null : medias.getBigPic(), mIvImage, R.drawable.def_activity, true);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_activity;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        mIvImage = (ImageView) rootView.findViewById(R.id.iv_image);
    }
}
