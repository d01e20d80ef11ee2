package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.JoinedActivitiesResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * The activities the volunteer joined; it starts loading when made, and a row opens the activity.
 */
public class VolunteerMyActiveRvListLoader extends BaseRvListKits<JoinedActivitiesResponse.JoinedActivitiesResult> {

    PageNoListLoader<JoinedActivitiesResponse.JoinedActivitiesResult> listLoader;

    public VolunteerMyActiveRvListLoader(final BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, null, ptrLayout, rvList, loadingView);
        setDataEmptyDefault(true);
        setRvListItemClickListener(new RvListItemClickListener() {
            @Override
            public void onItemClick(View view, AdapterItem adapterItem) {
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
        resetView(ptrLayout, rvList, loadingView);
    }

    @Override
    public ListLoader initListLoader() {
        if (listLoader == null) {
            listLoader = new PageNoListLoader<JoinedActivitiesResponse.JoinedActivitiesResult>(context) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    return EMVolunteer.loadJoinedActiveList(pageNo, pageSize, callback);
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
        JoinedActivitiesResponse.JoinedActivitiesResult result = (JoinedActivitiesResponse.JoinedActivitiesResult) adapterItem.item();
        ((SimpleListHolder) holder).update(result.getCname(), result.getBeginDate() + " - " + result.getEndDate(), result.getAddress());
    }
}
