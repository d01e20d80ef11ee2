/*
 * Shows the list of the user's own activities inside the shared simple list layout. The
 * pull-to-refresh frame, the RecyclerView and the loading image are handed to a loader object,
 * which does the work of filling the list.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

/**
 * 我的活动列表 fg
 */
public class VolunteerMyActiveListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Kept across view recreation so an existing loader is reused instead of rebuilt.
     */
    VolunteerMyActiveRvListLoader volunteerMyActiveRvListLoader;

    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        initMyActiveData();
    }

    private void initMyActiveData() {
        // On first setup a loader is built from the host activity and the three views; when the
        // fragment's view is created again, the loader only receives the new view instances.
        if (volunteerMyActiveRvListLoader == null) {
            volunteerMyActiveRvListLoader = new VolunteerMyActiveRvListLoader((BaseActivity) getActivity(), mPtrFrameLayout, mRvList, mIvLoading);
        } else {
            volunteerMyActiveRvListLoader.setView(mPtrFrameLayout, mRvList, mIvLoading);
        }
    }
}
