/*
 * Shows a single live item for the channel. loadLive fetches the channel's first page, and onLoad
 * takes the first news of the first group. If that item has UI type 4, onLoad embeds a
 * LiveDetailFragment for its id under the tag "LiveDetailFragment"; otherwise the loading view
 * shows the empty state. When the view is rebuilt and the child manager still holds that child,
 * the child is asked to reloadUI instead of a new fetch being sent. Any pending request is
 * cancelled when the view is destroyed.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class LiveSingleFragment extends MainTabFragment {
    LoadingImageView mLoading;
    ENCancelable request;
    String channelId;
    IError error;
    @Override
    protected int contentViewId() {
        return R.layout.quxian_fragment_live_single;
    }

    @Override
    protected void setupLayout(View view, Bundle bundle) {
        this.channelId=this.getPageItem().getId();
        this.mLoading=(LoadingImageView)view.findViewById(R.id.iv_loading);
        this.mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLive();
            }
        });
        // The child fragment manager keeps the embedded detail fragment across view recreation,
        // and it is found by the tag used in the replace call.
        LiveDetailFragment fragment= (LiveDetailFragment) this.getChildFragmentManager().findFragmentByTag("LiveDetailFragment");
        if (null==fragment){
            this.loadLive();
        }else{
            fragment.reloadUI();
        }
    }

    void loadLive(){
        this.mLoading.startLoading();
        // Uses the same list call as the list screen, with no cursor and a page size of 10, but
        // only the first item is read.
        this.request=NewsModel.get().loadCategoryNewsList(this.channelId, null, null, 10, createCallback(new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> data, IError e) {
                // Cleared so onDestroyView does not cancel a request that has already finished.
                request=null;
                if (null==e){
                    onLoad(data);
                }else{
                    onError();
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        if (this.request!=null){
            this.request.cancel();
            this.request=null;
        }
        super.onDestroyView();
    }

    /**
     * Request errors and unusable data both end in the empty state.
     */
    void onError(){
        this.mLoading.loadEmpty();
    }
    void onLoad(List<UINewsGroup> data){
        if (null==data || data.isEmpty()){
            this.onError();
        }else{
            UINewsGroup group=data.get(0);
            List<UINews> list= group.getNewsList();
            if (list==null || list.isEmpty()){
                this.onError();
                return;
            }
            UINews news=list.get(0);
            // Only the first item is checked: if it is not of type 4, the empty state is shown
            // even when later items are live.
            if (4==news.getUIType()){
                onLoad(news);
            }else{
                this.onError();
            }
        }
    }
    void onLoad(UINews news){
        this.mLoading.loadComplete();
        LiveDetailFragment fragment=LiveDetailFragment.create(news.getId());
        // replace swaps out any earlier child. commitAllowingStateLoss lets the commit go through
        // when the callback arrives after the state is saved, where commit would throw.
        this.getChildFragmentManager().beginTransaction().replace(R.id.fl_live_detail, fragment,"LiveDetailFragment").commitAllowingStateLoss();
    }
}
