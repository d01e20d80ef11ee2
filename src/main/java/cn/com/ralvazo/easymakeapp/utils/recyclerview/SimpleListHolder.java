package cn.com.ralvazo.easymakeapp.utils.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import cn.com.ralvazo.easymakeapp.R;

/**
 * Row of the plain volunteer lists (item_simple_list): a title, a time line and a short text on the right.
 */
public class SimpleListHolder extends RecyclerView.ViewHolder {

    public TextView mTvTitle;
    public TextView mTvTime;
    public TextView mTvExtra;

    public SimpleListHolder(Context context) {
        super(View.inflate(context, R.layout.item_simple_list, null));
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvExtra = (TextView) itemView.findViewById(R.id.tv_extra);
    }

    public void update(String title, String time, String extra) {
        mTvTitle.setText(title);
        mTvTime.setText(time);
        mTvExtra.setText(extra);
    }
}
