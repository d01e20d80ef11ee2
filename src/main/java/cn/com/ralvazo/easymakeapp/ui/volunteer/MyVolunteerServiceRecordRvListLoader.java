package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.MyVolunteerServiceRecordListResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * The volunteer's service record: each activity served, its dates and the hours credited.
 */
public class MyVolunteerServiceRecordRvListLoader extends BaseRvListKits<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult> {

    PageNoListLoader<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult> listLoader;

    public MyVolunteerServiceRecordRvListLoader(BaseActivity activity, String title, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, title, ptrLayout, rvList, loadingView);
        setDataEmptyDefault(true);
    }

    @Override
    public ListLoader initListLoader() {
        if (listLoader == null) {
            listLoader = new PageNoListLoader<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult>(context) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    return EMVolunteer.loadVolunteerServiceRecordList(pageNo, pageSize, callback);
                }
            };
        }
        return listLoader;
    }

    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listLoader.refreshList();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleListHolder(context);
    }

    @Override
    public void onBindViewHolder(AdapterItem adapterItem, RecyclerView.ViewHolder holder, int position) {
        MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult result =
                (MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult) adapterItem.item();
        ((SimpleListHolder) holder).update(result.getCname(), result.getBeginDate() + " - " + result.getEndDate(), result.getDuration());
    }
}
