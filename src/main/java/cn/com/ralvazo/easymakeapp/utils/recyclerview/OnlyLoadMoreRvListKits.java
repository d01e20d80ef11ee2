/*
 * Hands BaseRvListKits a pull handler that rejects every pull. New pages then come only from init,
 * a tap on the loading view and load-more. Subclasses still give the loader and the rows.
 */
package cn.com.ralvazo.easymakeapp.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * A BaseRvListKits list that pages on with load-more only; pulling down does not refresh it.
 */
public abstract class OnlyLoadMoreRvListKits<T> extends BaseRvListKits<T> {

    public OnlyLoadMoreRvListKits(BaseActivity activity, String title, EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
        super(activity, title, ptrLayout, rvList, loadingView);
    }

    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The base wrapper returns this value, so its onRefreshBegin is never reached and
                // isFirstLoad is never set by a pull.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        };
    }
}
