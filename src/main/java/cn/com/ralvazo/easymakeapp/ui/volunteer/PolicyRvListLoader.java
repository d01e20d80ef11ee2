/*
 * Shows guide news items in a pull-to-refresh RecyclerView, paged by the id of the last item
 * loaded rather than by page number. initListLoader builds one LastIdListLoader, whose request
 * asks NewsModel for the news group named by the config value stored under "volunteerPolicyId".
 * The pull handler refreshes that same loader, and each row shows the title and a formatted
 * publish time.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * The volunteer policy news on the volunteer home page, paged by the last news id. The news group
 * comes from the app config value "volunteerPolicyId".
 */
public class PolicyRvListLoader extends BaseRvListKits<UINews> {

    static final String CONFIG_POLICY_ID = "volunteerPolicyId";

    /**
     * Created on the first initListLoader call and reused after that. The pull handler reads this
     * field when a refresh starts, so initListLoader must have run first, or the handler finds
     * null.
     */
    LastIdListLoader<UINews> listLoader;

    public PolicyRvListLoader(BaseActivity activity, String title, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, title, ptrLayout, rvList, loadingView);
    }

    @Override
    public ListLoader initListLoader() {
        if (listLoader == null) {
            listLoader = new LastIdListLoader<UINews>(context) {
                @Override
                public ENCancelable request(String lastId, int pageSize, Callback callback) {
                    // The config value is read again on every request, so a changed value applies
                    // from the next page or refresh.
                    return NewsModel.get().loadGuideNewsList(CommonModel.get().getConfig(CONFIG_POLICY_ID), lastId, pageSize, callback);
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
        // The item is cast to UINews, and the holder to the SimpleListHolder that
        // onCreateViewHolder makes. The third value is passed as null, so news rows fill only two
        // texts.
        UINews news = (UINews) adapterItem.item();
        ((SimpleListHolder) holder).update(news.getTitle(), CommonKits.formatTimeWithPub(news.getPublishDate()), null);
    }
}
