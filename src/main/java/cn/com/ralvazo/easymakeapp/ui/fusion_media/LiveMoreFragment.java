/*
 * Shows a pull-to-refresh, load-more list of live items for the channel given by the page item.
 * reloadList fetches the first page with null cursors, and loadMore fetches the next page with the
 * mCardId/mLastId cursor left by parseNews. Both go through loadList, which keeps the one pending
 * request in the request field. onLoadNewsList replaces the list on a first-page result or appends
 * on a later page, keeps only items of UI type 4 and enables load-more according to haveMore;
 * onError resets the refresh and load-more indicators. mList stays null until the first success,
 * which lets the code tell "never loaded" from "loaded but empty".
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.QuxianListItemLiveBinding;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播更多
 *
 */
public class LiveMoreFragment extends MainTabFragment {
    LoadingImageView mLoading;
    PtrFrameLayout mPtr;
    RecyclerView mRv;
    /**
     * Together with mLastId this is the paging cursor, taken from the last non-null group of the
     * latest response.
     */
    String mCardId;
    String mLastId;
    /**
     * null means no successful load yet; an empty list means the last load returned no live items.
     */
    List<UINews> mList=null;
    /**
     * Non-null while a request is pending; loadMore checks it to avoid overlapping requests.
     */
    ENCancelable request;
    String channelId;
    /**
     * Set by parseNews and used to switch the load-more footer on or off.
     */
    volatile boolean haveMore;
    LiveAdapter mAdapter;
    @Override
    protected int contentViewId() {
        return R.layout.quxian_fragment_live_more;
    }

    @Override
    protected void setupLayout(View view, Bundle bundle) {
        mLoading=(LoadingImageView)view.findViewById(R.id.iv_loading);
        mPtr= (PtrFrameLayout) view.findViewById(R.id.ptr);
        mRv=(RecyclerView)view.findViewById(R.id.rv_list);
        this.channelId=this.getPageItem().getId();
        // The adapter reads mList, and both outlive the view, so a recreated view reuses them.
        if (null==mAdapter){
            mAdapter=new LiveAdapter();
        }
        mRv.setLayoutManager(new FullLinearLayoutManager(this.getContext()));
        mRv.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        //下拉刷新
        MyPtrHandler mPtrHandler = new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh cuts short any running load-more and disables it, and reloadList
                // cancels that request. onLoadNewsList enables load-more again from haveMore.
                if (frame.isLoadingMore()){
                    frame.loadMoreComplete(true);
                }
                frame.setLoadMoreEnable(false);//禁掉加载更多
                reloadList();
            }
        };
        this.mPtr.setPtrHandler(mPtrHandler);
        //上拉加载更多
        mPtr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                LiveMoreFragment.this.loadMore();
            }
        });
        // On a recreated view this restores the load-more state from the last response.
        this.mPtr.setLoadMoreEnable(haveMore);
        // The first build triggers a load. A rebuilt view shows the existing list, or the empty
        // state if the list has no items.
        if (this.mList==null){
            this.reloadList();
        }else {
            this.mPtr.setVisibility(View.VISIBLE);
            if (this.mList.isEmpty()){
                mLoading.loadEmpty();
            }
        }
        this.mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });
    }

    void loadList(final String cardId, final String lastId){
        // Page size is 10. The handle is stored so that a refresh can cancel it.
        this.request=NewsModel.get().loadCategoryNewsList(this.channelId, cardId, lastId, 10, createCallback(new Callback<List<UINewsGroup>>() {
            @Override
            public void onComplete(List<UINewsGroup> data, IError e) {
                // Cleared before the result is handled, so loadMore can start the next page
                // afterwards.
                request=null;
                if (null==e){
                    // lastId is passed through so onLoadNewsList can tell a first page (null) from
                    // a later page.
                    onLoadNewsList(lastId,data);
                }else {
                    onError(e);
                }
            }
        }));
    }

    void reloadList(){
        // When offline, the refresh spinner stops. The error state is shown only if nothing was
        // ever loaded; otherwise the current list stays on screen.
        if (!CommonKits.checkNetWork(this.getContext())){
            mPtr.refreshComplete();
            if (this.mList==null){
                this.mLoading.loadError();
                this.mPtr.setVisibility(View.INVISIBLE);
            }
        }else{
            // Any pending request, including a load-more, is cancelled, so only the new first-page
            // request is tracked.
            if(this.request!=null){
                this.request.cancel();
                this.request=null;
            }
            // The full-screen loading indicator is used only before the first success; later
            // refreshes use the pull spinner.
            if(this.mList==null){
                this.mLoading.startLoading();
                this.mPtr.setVisibility(View.INVISIBLE);
            }
            this.loadList(null, null);
        }
    }

    void loadMore(){
        // Does nothing while any request is pending, including a refresh.
        if (this.request==null) {
            if (!CommonKits.checkNetWork(getContext())) {
                mPtr.loadMoreError(null);
            } else {
                loadList(mCardId, mLastId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request and drops the view references, because this fragment
        // outlives its view.
        if (this.request!=null){
            this.request.cancel();
            this.request=null;
        }
        this.mPtr =null;
        this.mRv=null;
        this.mLoading=null;
        super.onDestroyView();
    }

    void onError(IError e){
        // The error state replaces the loading indicator only if that indicator is showing, so a
        // failed refresh does not cover an existing list.
        if (this.mLoading.getVisibility()==View.VISIBLE){
            this.mLoading.loadError();
        }
        if (this.mList==null){
            this.mPtr.setVisibility(View.INVISIBLE);
        }
        this.mPtr.refreshComplete();
        if(mPtr.isLoadingMore()){
             this.mPtr.loadMoreError(null);
        }
    }

    /**
     * Both the refresh and the load-more indicators are finished first, whichever one started the
     * request.
     */
    synchronized void onLoadNewsList(String lastId,List<UINewsGroup> data){
        mPtr.refreshComplete();
        mLoading.loadComplete();
        if (this.mPtr.isLoadingMore()){
            this.mPtr.loadMoreComplete(true);
        }
        if (this.mList==null){
            this.mList=new ArrayList<>();
        }
        // TextUtils.isEmpty treats null as empty. A refresh passes null and replaces the list,
        // while loadMore passes mLastId and appends.
        if (TextUtils.isEmpty(lastId)){
            this.mList.clear();
        }
        // parseNews also updates haveMore and the cursor before they are used a few lines below.
        List<UINews> list= parseNews(data);
        this.mList.addAll(list);
        this.mAdapter.notifyDataSetChanged();
        this.mPtr.setVisibility(View.VISIBLE);
        // If no live items are left, the empty state is shown and the list is hidden.
        if (this.mList.isEmpty()){
            this.mLoading.loadEmpty();
            this.mPtr.setVisibility(View.INVISIBLE);
        }
        this.mPtr.setLoadMoreEnable(haveMore);
    }

    /**
     * data must be non-null. For example, groups [types 4,1,4] and [] give two items, haveMore
     * true and the cursor of the second group. A null group is skipped and leaves the cursor
     * unchanged. haveMore becomes true if any group has at least one item of any type.
     */
    synchronized List<UINews>  parseNews(List<UINewsGroup> data) {
        List<UINews> list=new ArrayList<>();
        this.haveMore = false;
        for (UINewsGroup group : data) {
            if (group == null) {
                continue;
            }
            List<UINews> list2 = group.getNewsList();
            if (list2 != null) {
                for (UINews news : list2){
                    this.haveMore = true;
                    if(4 == news.getUIType()){
                        list.add(news);
                    }
                }
            }
            this.mCardId =group.getGroupListOrder();
            this.mLastId = group.getListOrder();
        }
        return list;
    }

    class LiveAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            // Reports zero rows before the first load.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof LiveHolder){
                ((LiveHolder) holder).setNews(mList.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item view is inflated without a parent.
            QuxianListItemLiveBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.quxian_list_item_live, null, false);
            return new LiveHolder(binding);
        }
    }

    class LiveHolder extends RecyclerView.ViewHolder{
        QuxianListItemLiveBinding binding;
        public LiveHolder(QuxianListItemLiveBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        /**
         * executePendingBindings applies the binding at once, so a recycled row does not briefly
         * show the previous item. The click listener is set again on each bind so it opens this
         * row's item.
         */
        public void setNews(final UINews news){
            this.binding.setNews(news);
            this.binding.executePendingBindings();
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QXLiveDetailActivity.startMe(binding.getRoot().getContext(),news.getId());
                }
            });
        }
    }
}
