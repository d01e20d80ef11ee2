/*
 * Holds the six TextViews of one demand row. They are looked up once by id when the holder is
 * made, so binding code can set them directly.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;

/**
 * Row of the user's own demands (item_my_demand): title, start, duration, state, delete and call buttons.
 */
public class MyDemandItemViewHolder extends RecyclerView.ViewHolder {
    TextView mTvDemandTitle;
    TextView mTvDemandStartTime;
    TextView mTvDemandDuration;
    TextView mTvDelete;
    TextView mTvContactVolunteer;
    TextView mTvMyHelpState;

    public MyDemandItemViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from the row layout, and the cast does not
        // catch that, so a missing view shows up only when its field is used.
        mTvDemandTitle = (TextView) itemView.findViewById(R.id.tv_demand_title);
        mTvDemandStartTime = (TextView) itemView.findViewById(R.id.tv_demand_start_time);
        mTvDemandDuration = (TextView) itemView.findViewById(R.id.tv_demand_duration);
        mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        mTvContactVolunteer = (TextView) itemView.findViewById(R.id.tv_contact_volunteer);
        mTvMyHelpState = (TextView) itemView.findViewById(R.id.tv_my_help_state);
    }
}
