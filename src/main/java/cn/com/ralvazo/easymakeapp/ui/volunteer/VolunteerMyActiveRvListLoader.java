/*
 * Keeps a paged list of the activities the volunteer has joined, and opens an activity's detail
 * page when its row is tapped. The constructor registers the click listener and then calls the
 * base kit's init, so setup runs as soon as the object exists. setView moves the same loader onto
 * new views, and request and bindRow supply each page and each row.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinedActivitiesResponse;

/**
 * The activities the volunteer joined; it starts loading when made, and a row opens the activity.
 */
public class VolunteerMyActiveRvListLoader extends SimplePageRvListKits<JoinedActivitiesResponse.JoinedActivitiesResult> {

    public VolunteerMyActiveRvListLoader(final BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, ptrLayout, rvList, loadingView);
        // activity is final because the anonymous listener captures it to start the detail screen.
        setRvListItemClickListener(new RvListItemClickListener() {
            @Override
            public void onItemClick(View view, AdapterItem adapterItem) {
                // The tapped item is cast to the joined-activity type, and startWithMine opens
                // ActiveDetailActivity for that row's actId.
                JoinedActivitiesResponse.JoinedActivitiesResult result = (JoinedActivitiesResponse.JoinedActivitiesResult) adapterItem.item();
                ActiveDetailActivity.startWithMine(activity, result.getActId());
            }
        });
        init();
    }

    /**
     * Hands over the views of a recreated fragment; the loaded rows stay.
     */
    public void setView(EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        // Hands the new views to the base kit's resetView; the loader object itself stays the
        // same.
        resetView(ptrLayout, rvList, loadingView);
    }

    @Override
    protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
        return EMVolunteer.loadJoinedActiveList(pageNo, pageSize, callback);
    }

    @Override
    protected void bindRow(JoinedActivitiesResponse.JoinedActivitiesResult result, SimpleListHolder holder) {
        // A null begin or end date appears as "null" in the joined span.
        holder.update(result.getCname(), result.getBeginDate() + " - " + result.getEndDate(), result.getAddress());
    }
}
