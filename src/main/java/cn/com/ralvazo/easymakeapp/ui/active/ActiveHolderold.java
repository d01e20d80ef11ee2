/*
 * Builds a list row for an ActivityItem without data binding. The constructor inflates the row and
 * sizes its banner image to the screen. update then fills in the image, a "type | title" line and
 * a status badge, and points the row's tap at ActivityDetailActivity. update looks the views up
 * again on each call and can be called repeatedly on one holder.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

public class ActiveHolderold {

    View convertView;

    public ActiveHolderold(Context context) {
        convertView = View.inflate(context, R.layout.list_item_activity_item_old, null);

        // 调整尺寸
        View view = convertView.findViewById(R.id.iv_image);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width is the screen width minus twice dip2Px(10); for example, a 1080 px screen where
        // dip2Px returns 30 gives 1080 - 60 = 1020 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels - ViewKits.dip2Px(context, 10) * 2;
        // Height keeps a 210:674 ratio using integer division, e.g. 1020 * 210 / 674 = 317 px.
        params.height = (params.width * 210) / 674;
    }

    public void update(final ActivityItem item) {
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image);
        TextView titleTextView = (TextView) convertView.findViewById(R.id.tv_activity_title);
        ImageView statusImageView = (ImageView) convertView.findViewById(R.id.iv_activity_status);

        List<String> imgs = item.getImgs();
        // Loads the first image URL with def_activity as the placeholder; a null or empty list
        // shows def_activity alone.
        if (imgs != null && !imgs.isEmpty()) {
            ImageLoadKits.loadImage(convertView.getContext(), imgs.get(0), imageView,R.drawable.def_activity, true);
        } else {
            ImageLoadKits.loadImage(convertView.getContext(), R.drawable.def_activity, imageView);
        }

        titleTextView.setText(item.getTypeName()+" | "+item.getTitle());
        // Status strings "0", "1" and "2" each select a badge drawable; any other value hides the
        // badge with GONE so it takes no space.
        switch (item.getStatus()) {
            case "0":
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.activity_notstart);
                break;
            case "1":
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.activity_jinxing);
                break;
            case "2":
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.activity_over);
                break;
            default:
                statusImageView.setVisibility(View.GONE);
                break;
        }

        // Replaced on every update, so a tap opens the item last passed to update.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailActivity.startMe(convertView.getContext(), item.getExternal());
            }
        });
    }
}
