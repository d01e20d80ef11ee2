/*
 * Shows the current volunteer's own help requests, filtered by the volunteer type and a state
 * taken from the fragment's arguments. The list loader is built on the first view setup and
 * re-attached to new views afterwards. Tapping a row opens that request's detail with demand type
 * NULL.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;

/**
 * 我的求助 列表
 */
public class VpMyHelpListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Held by the fragment, so later setups reuse it through resetView.
     */
    VPMyHelpListLoader vpMyHelpListLoader;
    /**
     * Read from the "state" argument and handed to the loader along with the type; it stays 0
     * without arguments.
     */
    int state;
    int volunteerType;

    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // This must run before setupLayout, because both values are passed to the loader's
        // constructor.
        if (args != null) {
            volunteerType = args.getInt("type");
            state = args.getInt("state");
        }
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        if (vpMyHelpListLoader == null) {
            vpMyHelpListLoader = new VPMyHelpListLoader((BaseActivity) getActivity()
                    , mPtrFrameLayout, mRvList, mIvLoading, volunteerType, state);
            // The empty-data setting and the click listener are applied before init().
            vpMyHelpListLoader.setDataEmptyDefault(true);
            vpMyHelpListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
                @Override
                public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                    // The cast assumes every row item is a DemandListResult.
                    DemandListResponse.DemandListResult result = (DemandListResponse.DemandListResult) adapterItem.item();
                    VPItoHelpDetailActivity.startMe(VpMyHelpListFragment.this
                            , result.getHelpId(), VPItoHelpActivity.EnumDemandType.NULL, volunteerType);
                }
            });

            vpMyHelpListLoader.init();
        } else {
            vpMyHelpListLoader.resetView(mPtrFrameLayout, mRvList, mIvLoading);
        }
    }
}
