package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * Demands the superior unit dispatched to this volunteer or team (order-taking mode): the rows of the grab list, another request.
 */
public class VPSuperiorUnitDispatchListLoader extends VPItoHelpListLoader {

    public VPSuperiorUnitDispatchListLoader(BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView, int volunteerType) {
        super(activity, ptrLayout, rvList, loadingView, volunteerType);
    }

    @Override
    protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
        return EMVolunteerPeace.loadDemandToMe(pageNo, pageSize, callback);
    }
}
