/*
 * Shows up to five service entries in one row. The constructor inflates the layout and caches the
 * five slot views, and setServices fills the slots in order from the cell's news list. Tapping an
 * entry first tries ServiceKits.originJump with the item's target URL and opens
 * ServiceDetailActivity when that returns false.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ServiceDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

import java.util.List;

public class ServicesHolder extends RecyclerView.ViewHolder {

    int[] ids = new int[]{
            R.id.layout_service1, R.id.layout_service2, R.id.layout_service3, R.id.layout_service4,
            R.id.layout_service5};
    View[] serviceViews = new View[ids.length];

    public ServicesHolder(LayoutInflater inflater) {
        // Inflated with a null parent, so layout attributes on the layout's root view are not
        // applied.
        super(inflater.inflate(R.layout.layout_news_service, null));

        for (int i = 0; i < serviceViews.length; ++i) {
            serviceViews[i] = itemView.findViewById(ids[i]);
        }
    }

    public void setServices(Cell cell) {
        List<UINews> list = cell.getNewsList();
        // Items beyond the fifth are ignored. With three items, slots four and five become
        // INVISIBLE rather than GONE, so they still take up their space.
        for (int i = 0; i < serviceViews.length; ++i) {
            View view = serviceViews[i];
            if (i < list.size()) {
                view.setVisibility(View.VISIBLE);

                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_service_icon);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_service_name);

                final UINews news = list.get(i);
                ImageLoadKits.loadImage(itemView.getContext(), news.getMedias().getSmallPic(), ivIcon, R.drawable.def_service, true);
                tvTitle.setText(news.getTitle());
                // The listener is replaced on every bind, so a recycled holder opens the item it
                // currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean jump = ServiceKits.originJump((BaseActivity) itemView.getContext(), news.getTargetUrl());
                        if (!jump) {
                            ServiceDetailActivity.startMe(itemView.getContext(), news);
                        }
                    }
                });
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

    }
}
