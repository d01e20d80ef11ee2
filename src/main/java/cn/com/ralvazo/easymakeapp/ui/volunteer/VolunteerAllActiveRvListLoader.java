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
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchResponse;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * All volunteer activities, or those whose name holds the keywords. The search is not paged, so
 * the whole result is the first page and there is no second one.
 */
public class VolunteerAllActiveRvListLoader extends BaseRvListKits<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult> {

    /**
     * activeState and myParticipation 0: every state, joined or not.
     */
    static final int ALL = 0;

    String keywords;
    PageNoListLoader<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult> listLoader;

    public VolunteerAllActiveRvListLoader(BaseActivity activity, String keywords, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, null, ptrLayout, rvList, loadingView);
        this.keywords = keywords == null ? "" : keywords;
    }

    @Override
    public ListLoader initListLoader() {
        if (listLoader == null) {
            listLoader = new PageNoListLoader<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>(context) {
                @Override
                public ENCancelable request(int pageNo, int pageSize, Callback callback) {
                    if (pageNo > PAGE_START) {
                        callback.onComplete(new ArrayList<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>(), null);
                        return null;
                    }
                    return EMVolunteer.loadVolunteerAllActiveSearch(keywords, ALL, ALL, callback);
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
        VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult result =
                (VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult) adapterItem.item();
        ((SimpleListHolder) holder).update(result.getCname(), result.getBeginDate() + " - " + result.getEndDate(), result.getAddress());
    }
}
