package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the Mine page's list; each kind tells its item type.
 */
public abstract class MineBaseItem extends RecyclerView.ViewHolder {

    public MineBaseItem(View itemView) {
        super(itemView);
    }

    public abstract int getItemType();
}
