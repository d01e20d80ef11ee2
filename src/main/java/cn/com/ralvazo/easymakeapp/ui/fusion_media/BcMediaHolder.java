/*
 * Shows one news item as a list row with a picture and a title, sized so that two items fit across
 * the screen. The constructor sets the picture size once from the screen width. onBind(Element)
 * unpacks the element and hands it to onBind(UINews, boolean), which sets side padding by column,
 * loads the thumbnail and title, and installs a click listener. That listener calls openNews,
 * which picks the screen to open from the news type string.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.VideoNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.widget.tools.ViewKits;

public class BcMediaHolder extends ElementHolder {

  TextView tvTitle;
  ImageView ivPic;

  public BcMediaHolder(Context context) {
    super( View.inflate( context, R.layout.list_item_bc_tv_news, null ) );
    tvTitle = (TextView) itemView.findViewById( R.id.tv_title );
    ivPic = (ImageView) itemView.findViewById( R.id.iv_pic );
    DisplayMetrics dm = context.getResources().getDisplayMetrics();

    int totalWidth = dm.widthPixels;
    // Worked example: on a 1000 px wide screen where 30 dp is 90 px, totalWidth becomes 910.
    // itemWidth is then 455 minus 40 dp (120 px), which is 335 px.
    totalWidth -= ViewKits.dip2Px( context, 20 + 10 );

    int itemWidth = totalWidth / 2;
    itemWidth -= ViewKits.dip2Px( context, 35 + 5 );//屏幕边距20dp + 10dp,左右分别露出一点 + 图片左右距离

    ivPic.getLayoutParams().width = itemWidth;
    // Multiplying before dividing keeps integer precision: a 335 px width gives 335*4/5 = 268 px
    // height.
    ivPic.getLayoutParams().height = itemWidth * 4 / 5;
  }

  public void onBind(UINews news, boolean isLeft){
    if (news != null) {
      Context context = itemView.getContext();
      // The left column gets the wider 35 dp padding on its outer left side and 20 dp on the inner
      // side. The right column mirrors this, so the two pictures sit symmetrically.
      if (isLeft) {
        itemView.setPadding( ViewKits.dip2Px( context, 35 ),
                itemView.getPaddingTop(),
                ViewKits.dip2Px( context, 20 ),
                itemView.getPaddingBottom() );
      } else {
        itemView.setPadding( ViewKits.dip2Px( context, 20 ),
                itemView.getPaddingTop(),
                ViewKits.dip2Px( context, 35 ),
                itemView.getPaddingBottom() );
      }

      if (news != null) {
        ImageLoadKits.loadImage( context, news.getMedias().getSmallPic(), ivPic, R.drawable.def_small, true );
        tvTitle.setText( news.getTitle() );
        // The lambda captures this news, so each bind replaces the listener and a recycled row
        // opens the item it currently shows.
        itemView.setOnClickListener( v -> openNews( news ) );
      }
    }
  }

  @Override
  public void onBind(Element element) {
    if (element != null) {
      onBind(element.news, element.isLeft);
    }
  }

  public void openNews(UINews news){
    // Types other than the two cases below fall through, so a click on them does nothing.
    switch (news.getType()){
      case "20000"://TV三级页
        BcPlayTvActivity.startMe( itemView.getContext(), news.getId());
        break;
      case "170000":
        VideoNewsDetailActivity.startMe( itemView.getContext(), news );
        break;
    }
  }
}
