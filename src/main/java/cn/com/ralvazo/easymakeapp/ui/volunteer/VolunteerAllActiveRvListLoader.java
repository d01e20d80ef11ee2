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
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchResponse;

import java.util.ArrayList;

/**
 * All volunteer activities, or those whose name holds the keywords. The search is not paged, so
 * the whole result is the first page and there is no second one.
 */
public class VolunteerAllActiveRvListLoader extends SimplePageRvListKits<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult> {

    /**
     * activeState and myParticipation 0: every state, joined or not.
     */
    static final int ALL = 0;

    String keywords;

    public VolunteerAllActiveRvListLoader(BaseActivity activity, String keywords, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, ptrLayout, rvList, loadingView);
        // the fragment turns the empty view on for a search only
        setDataEmptyDefault(false);
        this.keywords = keywords == null ? "" : keywords;
    }

    @Override
    protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
        if (pageNo > PageNoListLoader.PAGE_START) {
            callback.onComplete(new ArrayList<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>(), null);
            return null;
        }
        return EMVolunteer.loadVolunteerAllActiveSearch(keywords, ALL, ALL, callback);
    }

    @Override
    protected void bindRow(VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult result, SimpleListHolder holder) {
        holder.update(result.getCname(), result.getBeginDate() + " - " + result.getEndDate(), result.getAddress());
    }
}
