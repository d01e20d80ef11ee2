/*
 * Wires a pull-to-refresh frame, its RecyclerView and a loading view, all found under one parent
 * view, to a Delegate that does the fetching. Refresh, load-more and retry taps each call the
 * delegate with this holder as the Callback, and onComplete updates the views. The ptr frame stays
 * hidden until the first successful load; until then the loading view shows progress and errors.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

public class PtrListHolder implements Callback<Boolean>,OnLoadMoreListener
{
	Delegate mDelegate;

	public static final int sample_layout = R.layout.fragment_sample_list;
	public PtrListHolder(final View parentView, Delegate delegate) {
		mDelegate = delegate;
		mLoading = (LoadingImageView) parentView.findViewById(R.id.iv_loading);
		mPtr = (PtrFrameLayout) parentView.findViewById(R.id.ptr);
		mRv = (RecyclerView) parentView.findViewById(R.id.rv_list);
		// A pull first ends any running load-more; without network it ends at once without asking
		// the delegate.
		mPtr.setPtrHandler(new MyPtrHandler(){
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if (mPtr.isLoadingMore()){
					mPtr.loadMoreComplete(true);
				}
				if (!CommonKits.checkNetWork(parentView.getContext())) {
					mPtr.refreshComplete();
				} else {
					PtrListHolder.this.reload();
				}
			}
		});
		mPtr.setOnLoadMoreListener(this);
		mRv.setLayoutManager(new FullLinearLayoutManager(parentView.getContext()));
		mRv.setAdapter(new RecyclerAdapterWithHF(mDelegate.adapter()));
		mLoading.setClickReloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reload();
			}
		});
	}
	RecyclerView mRv;
	LoadingImageView mLoading;
	PtrFrameLayout mPtr;

	/**
	 * The loading spinner is used only before the list has appeared; after that the pull header
	 * shows progress.
	 */
	public void reload(){
		if (mPtr.getVisibility() != View.VISIBLE){
			mLoading.startLoading();
		}
		mDelegate.reload(this);
	}

	/**
	 * With the list visible, clears pending refresh and load-more states, scrolls to the top and
	 * starts the frame's own refresh; otherwise it falls back to a plain reload.
	 */
	public void autoReload(){
		if (mPtr.getVisibility() == View.VISIBLE){
			mPtr.refreshComplete();
			if (mPtr.isLoadingMore()){
				mPtr.loadMoreComplete(true);
			}
			mRv.scrollToPosition(0);
			mPtr.autoRefresh();
		}else{
			reload();
		}
	}

	@Override
	public void loadMore() {
		mDelegate.loadMore(this);
	}

	@Override
	public void onComplete(Boolean hasmore, IError error) {
		mLoading.loadComplete();
		mPtr.refreshComplete();
		if (error == null){
			mPtr.setVisibility(View.VISIBLE);
			if (mPtr.isLoadingMore()){
				mPtr.loadMoreComplete(true);
			}
			mPtr.setLoadMoreEnable(hasmore);
			if (mDelegate.adapter().getItemCount() == 0){
			}
		}else{
			if (mPtr.getVisibility() != View.VISIBLE){
				mLoading.loadError();
			}

			if (mPtr.isLoadingMore()){
				mPtr.loadMoreError(null);
			}
		}
	}

	public interface Delegate{
		RecyclerView.Adapter adapter();
		void reload(Callback<Boolean> callback);
		void loadMore(Callback<Boolean> callback);
	}
}
