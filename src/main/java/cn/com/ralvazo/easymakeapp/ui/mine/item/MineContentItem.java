/*
 * Row view for the personal page: one inflated layout whose row click, title and secondary text
 * are bound by update.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.mine.MineBaseItem;

public class MineContentItem extends MineBaseItem {

    public MineContentItem(Context context) {
        super(View.inflate(context, R.layout.item_mine_personal_setting, null));
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void update(String title, View.OnClickListener itemClick) {
        update(title, null, itemClick);
    }

    /**
     * The click listener is set on the row layout, not on itemView. A null content clears the
     * secondary text, so a reused row does not keep an old value; the two-argument overload always
     * takes this path.
     */
    public void update(String title, String content, View.OnClickListener itemClick) {
        itemView.findViewById(R.id.rl_item_personal_setting).setOnClickListener(itemClick);
        TextView title_tv = (TextView) itemView.findViewById(R.id.tv_item_text);
        TextView cache_tv = (TextView) itemView.findViewById(R.id.tv_item_sub_text);

        title_tv.setText(title);
        if (content == null) {
            cache_tv.setText("");
        } else {
            cache_tv.setText(content);
        }
    }
}
