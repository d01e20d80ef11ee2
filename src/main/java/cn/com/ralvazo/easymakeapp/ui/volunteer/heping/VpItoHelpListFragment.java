/*
 * Shows the help-request list for one volunteer type in a pull-to-refresh list. The type comes
 * from the fragment's arguments. The list loader is built on the first view setup and re-attached
 * to new views afterwards. Tapping a row opens that request's detail in GRAB mode, and a
 * successful result for request code 1 reloads the list.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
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
 * 我要求助 列表
 */
public class VpItoHelpListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Held by the fragment, so later setups reuse it through resetView instead of building a new
     * loader.
     */
    VPItoHelpListLoader vpItoHelpListLoader;
    /**
     * Read from the "type" argument; it stays 0 if no arguments were given.
     */
    int volunteerType;

    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // This must run before setupLayout, because the loader receives volunteerType when it is
        // constructed.
        if (args != null) {
            volunteerType = args.getInt("type");
        }
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        if (vpItoHelpListLoader == null) {
            vpItoHelpListLoader = new VPItoHelpListLoader((BaseActivity) getActivity()
                    , mPtrFrameLayout, mRvList, mIvLoading, volunteerType);
            vpItoHelpListLoader.setNeedEmptyShow(false);
            // The empty-view option and the click listener are set before init().
            vpItoHelpListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
                @Override
                public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                    // The cast assumes every row item is a DemandListResult.
                    DemandListResponse.DemandListResult result = (DemandListResponse.DemandListResult) adapterItem.item();
                    VPItoHelpDetailActivity.startMe(VpItoHelpListFragment.this
                            , result.getHelpId(), VPItoHelpActivity.EnumDemandType.GRAB, volunteerType);
                }
            });

            vpItoHelpListLoader.init();
        } else {
            vpItoHelpListLoader.resetView(mPtrFrameLayout, mRvList, mIvLoading);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK triggers a refresh; any other code or a cancelled
        // result leaves the list as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    vpItoHelpListLoader.refresh();
                }
                break;
        }
    }
}
