package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Demands the superior unit dispatched to this volunteer or team (order-taking mode), paged by page number. volunteerType (personal or team) is the one the screen was opened for.
 */
public class VPSuperiorUnitDispatchListLoader extends BaseRvListKits<DemandListResponse.DemandListResult> {

    PageNoListLoader<DemandListResponse.DemandListResult> listLoader;
    int volunteerType;

    public VPSuperiorUnitDispatchListLoader(BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView, int volunteerType) {
        super(activity, null, ptrLayout, rvList, loadingView);
        this.volunteerType = volunteerType;
    }

    @Override
    public ListLoader initListLoader() {
        if (listLoader == null) {
            listLoader = new PageNoListLoader<DemandListResponse.DemandListResult>(context) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    return EMVolunteerPeace.loadDemandToMe(pageNo, pageSize, callback);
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
        DemandListResponse.DemandListResult result = (DemandListResponse.DemandListResult) adapterItem.item();
        ((SimpleListHolder) holder).update(result.getTitle(),
                context.getString(R.string.demand_start_time, TimeKits.formatDurationYHMHM(result.getStartTime())),
                context.getString(R.string.demand_decoration, NumberKits.parseNumber(result.getDuration(), NumberKits.EnumParseType.HOUR)));
    }
}
