/*
 * Shows a pull-to-refresh list of all volunteer activities, optionally filtered by keywords, and a
 * tap on an item opens that activity's detail page. keywords arrive through setArguments or
 * setKeywords. A changed keyword drops the current loader, so initAllActiveData builds a new one.
 * Otherwise initAllActiveData hands the existing loader the newly bound views.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerAllActiveSearchResponse;

import java.util.Objects;

public class VolunteerAllActiveListFragment extends BaseFragment {

    String keywords;

    VolunteerAllActiveRvListLoader volunteerAllActiveRvListLoader;

    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    public VolunteerAllActiveListFragment() {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            keywords = args.getString("keywords");
        }
    }

    public void setKeywords(String keywords) {
        // Objects.equals treats two nulls as equal, so repeating the same keywords, null included,
        // triggers no reload. Going from "a" to "b" discards the loader and rebuilds it.
        if (!Objects.equals(this.keywords, keywords)) {
            this.keywords = keywords;
            volunteerAllActiveRvListLoader = null;
            initAllActiveData();
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.layout_simple_listview;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        initAllActiveData();
    }

    private void initAllActiveData() {
        if (volunteerAllActiveRvListLoader == null) {
            volunteerAllActiveRvListLoader = new VolunteerAllActiveRvListLoader(
                    (BaseActivity) getActivity(), keywords, mPtrFrameLayout, mRvList, mIvLoading);
            // This flag is set before init() so it is in place for the first load. Null or empty
            // keywords leave the loader's default.
            if (!TextUtils.isEmpty(keywords)) {
                volunteerAllActiveRvListLoader.setDataEmptyDefault(true);
            }
            volunteerAllActiveRvListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
                @Override
                public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                    // The cast assumes every item in this loader's adapter is an all-active search
                    // result.
                    VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult activeBean = (VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult) adapterItem.item();
                    ActiveDetailActivity.startWithMine(getContext(), activeBean.getActId());
                }
            });
            volunteerAllActiveRvListLoader.init();
        } else {
            // Keeps the existing loader and only passes it the views bound for the current layout,
            // instead of creating a new one.
            volunteerAllActiveRvListLoader.resetView(mPtrFrameLayout, mRvList, mIvLoading);
        }
    }
}
