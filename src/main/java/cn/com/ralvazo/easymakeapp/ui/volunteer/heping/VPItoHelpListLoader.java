/*
 * Pages the demand list from EMVolunteerPeace and fills each row with three lines: the title, the
 * formatted start time and the duration in hours, the last two wrapped in their string resources.
 * VPSuperiorUnitDispatchListLoader extends this class, overrides only request and reuses this row
 * binding.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.v7.widget.RecyclerView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TimeKits;

/**
 * Demands open to offer help on (grab mode), paged by page number. volunteerType (personal or team) is the one the screen was opened for.
 */
public class VPItoHelpListLoader extends SimplePageRvListKits<DemandListResponse.DemandListResult> {

    /**
     * Volunteer type passed in by the opening screen and stored exactly as given.
     */
    int volunteerType;

    public VPItoHelpListLoader(BaseActivity activity, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView, int volunteerType) {
        super(activity, ptrLayout, rvList, loadingView);
        this.volunteerType = volunteerType;
    }

    @Override
    protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
        // pageNo and pageSize come from the base kits; the ENCancelable returned here is handed
        // back to them.
        return EMVolunteerPeace.loadDemandList(pageNo, pageSize, callback);
    }

    @Override
    protected void bindRow(DemandListResponse.DemandListResult result, SimpleListHolder holder) {
        // The start time goes through TimeKits.formatDurationYHMHM into
        // R.string.demand_start_time, and the duration goes through NumberKits.parseNumber as
        // hours into R.string.demand_decoration; context is the base kits' field.
        holder.update(result.getTitle(),
                context.getString(R.string.demand_start_time, TimeKits.formatDurationYHMHM(result.getStartTime())),
                context.getString(R.string.demand_decoration, NumberKits.parseNumber(result.getDuration(), NumberKits.EnumParseType.HOUR)));
    }
}
