/*
 * Fills a gallery item with the image count and up to three thumbnails, each with a placeholder
 * for missing pictures. setupLayout gives every thumbnail the same size from LayoutKits and limits
 * the source text width.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.content.Context;
import android.util.Size;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.List;

/**
 * 新闻列表图集布局
 */
public class NewsListImages extends NewsListItem {
    @BindViews({R.id.iv_news_image1, R.id.iv_news_image2, R.id.iv_news_image3})
    List<ImageView> mIvImages;
    @BindView(R.id.tv_images_count)
    TextView mTvImageCount;

    @Override
    public void setNews(UINews news, String keywords, int flag) {
        super.setNews(news, keywords, flag);
        // news, its media and the image array must all be non-null here.
        UINewsMedia medias = news.getMedias();
        // For example, a count of 12 is shown as "12图".
        mTvImageCount.setText(String.format("%d图", medias.getImagesCount()));
        String[] images = medias.getImagesPics();
        Context context = rootView.getContext();
        // All three views are filled every time. Slots with no URL get the placeholder, so a
        // reused view never keeps an older picture. For example, 2 URLs load slots 0 and 1, and
        // slot 2 gets def_tuji; URLs past the third are ignored.
        for (int i = 0; i < mIvImages.size(); i++) {
            if (i < images.length)
                ImageLoadKits.loadImage(context, images[i], mIvImages.get(i), R.drawable.def_tuji, true);
            else {
                ImageLoadKits.loadImage(context, R.drawable.def_tuji, mIvImages.get(i));
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_images;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        Size size = LayoutKits.getNewsListImagesSize(rootView.getContext());
        // The sizes are set on the layout params before the first layout pass.
        for (ImageView iv : mIvImages) {
            iv.getLayoutParams().width = size.getWidth();
            iv.getLayoutParams().height = size.getHeight();
        }

        newsBottomBar.setSourceMaxWidth(200);
    }
}
