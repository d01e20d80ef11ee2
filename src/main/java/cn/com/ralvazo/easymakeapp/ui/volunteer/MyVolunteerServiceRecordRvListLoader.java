/*
 * Fills a paged pull-to-refresh list with the volunteer's service records. The base kit chooses
 * the page number and size and passes a callback. request forwards these to the volunteer library
 * call, and bindRow turns each returned record into one row showing name, date span and duration.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MyVolunteerServiceRecordListResponse;

/**
 * The volunteer's service record: each activity served, its dates and the hours credited.
 */
public class MyVolunteerServiceRecordRvListLoader extends SimplePageRvListKits<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult> {

    public MyVolunteerServiceRecordRvListLoader(BaseActivity activity, String title, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, title, ptrLayout, rvList, loadingView);
    }

    @Override
    protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
        // Page number and size go to the server as given, and the library's cancel handle is
        // returned unchanged.
        return EMVolunteer.loadVolunteerServiceRecordList(pageNo, pageSize, callback);
    }

    @Override
    protected void bindRow(MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult result, SimpleListHolder holder) {
        // The second text joins begin and end with " - ", so "2018-05-01" and "2018-05-03" give
        // "2018-05-01 - 2018-05-03". A null date prints as "null".
        holder.update(result.getCname(), result.getBeginDate() + " - " + result.getEndDate(), result.getDuration());
    }
}
