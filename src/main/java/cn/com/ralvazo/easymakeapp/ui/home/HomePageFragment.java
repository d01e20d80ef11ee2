/*
 * Base for pages in the home pager, with lazy loading: loadData runs only once a page is both
 * visible to the user and laid out. setUserVisibleHint and onGlobalLayout each record their half
 * of that condition; whichever comes second triggers requestData, which clears isFirstShow.
 * Subclasses call dataLoaded when they finish; if the view is destroyed before that, the page is
 * reset to load again when its view returns.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;

public abstract class HomePageFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    static final String KEY_CHANNEL = "channel";

    protected boolean isFirstShow = true;    // 是否第一次显示
    protected boolean isLoadedData = false;  // 数据是否已经加载
    protected boolean viewIsReady = false;   // 界面是否已经初始化完毕
    protected boolean mWaitLoadData;
    protected UIChannel mChannel;

    /**
     * A recommended-style channel gets SugestNewsFragment without a KEY_CHANNEL argument; any
     * other channel gets NewsListFragment with the serialized channel stored under KEY_CHANNEL.
     */
    public static HomePageFragment createFragment(UIChannel channel) {
        HomePageFragment fragment;
        if (ChannelModel.get().getChannelType().isTuijian(channel.getStyle())) {
            fragment = BaseFragment.newInstance(SugestNewsFragment.class, channel.getName());
        } else {
            fragment = BaseFragment.newInstance(NewsListFragment.class, channel.getName());
            fragment.getArguments().putSerializable(KEY_CHANNEL, AppModel.getSerializer().toSerialize(channel));
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The channel is rebuilt from the arguments on every attach.
        mChannel = AppModel.getSerializer().toChannel(getArguments().getSerializable(KEY_CHANNEL));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener stays until a layout gives the view a width above zero.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing viewIsReady here also stops a requestData that was posted but has not run yet.
        viewIsReady = false;
        if (!isLoadedData) {
            isFirstShow = true;
            // a page still on screen gets no new visibility hint when its view comes back
            mWaitLoadData = getUserVisibleHint();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Either loads now, or defers the load until onGlobalLayout sees a laid-out view.
        if (isVisibleToUser && isFirstShow) {
            if (viewIsReady) {
                requestData();
            } else {
                mWaitLoadData = true;
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        View view = getView();
        // A width above zero counts as ready; the listener is removed so the check runs only once.
        if (view != null && view.getWidth() > 0) {
            viewIsReady = true;
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (isFirstShow && viewIsReady && mWaitLoadData) {
            mWaitLoadData = false;
            // The two nested posts push requestData back by two turns of the main message queue
            // after the layout callback.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // the view may be gone by now (onDestroyView clears viewIsReady)
                            if (viewIsReady) requestData();
                        }
                    });
                }
            });
        }
    }

    /**
     * Once this is set, destroying the view no longer resets the page to load again.
     */
    protected void dataLoaded() {
        isLoadedData = true;
    }

    /**
     * Clearing isFirstShow first means later visibility changes and layouts don't start another
     * load.
     */
    protected void requestData() {
        isFirstShow = false;
        loadData();
    }

    protected abstract void loadData();
}
