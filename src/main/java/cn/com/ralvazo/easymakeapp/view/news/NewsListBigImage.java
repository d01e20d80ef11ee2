/*
 * A list item with one wide image. After the common title and bottom-bar setup, it loads the big
 * picture and, for live news, shows a live-status label. setupLayout sizes the image to the full
 * screen width at a fixed aspect ratio and limits the source text width.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UILive;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

public class NewsListBigImage extends NewsListItem {
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_live_status)
    TextView mTvStatus;

    @Override
    public void setNews(UINews news, String keywords, int flag) {
        super.setNews(news, keywords, flag);
        if (news != null){
            // Any non-null news must carry non-null media here.
            UINewsMedia medias = news.getMedias();
            ImageLoadKits.loadImage(mIvImage.getContext(), medias.getBigPic(), mIvImage, R.drawable.def_big, true);
            // The label is hidden first so a reused item never keeps an earlier status; only UI
            // type 8 can show it again.
            mTvStatus.setVisibility(View.GONE);
            if (8 == news.getUIType()){
                UILive live = news.getLive();
                // Status 1 shows the in-progress label, status 2 the replay label, and any other
                // value hides it.
                if (live.getLiveStatus() == 1){
                    mTvStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText("直播进行中");
                }else if (live.getLiveStatus() == 2){
                    mTvStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText("直播回顾");
                }else {
                    mTvStatus.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_news_big_image;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        ViewGroup.LayoutParams params = mIvImage.getLayoutParams();
        params.width = mIvImage.getResources().getDisplayMetrics().widthPixels;
        // Height keeps a 702:310 ratio using integer division. For a 1080-pixel-wide screen: 1080
        // * 310 / 702 = 476.
        params.height = params.width * 310 / 702;
        // Limits the source text to 200 dp. newsBottomBar is used without a check, so this layout
        // must contain a bottom bar.
        newsBottomBar.setSourceMaxWidth(200);
    }
}
