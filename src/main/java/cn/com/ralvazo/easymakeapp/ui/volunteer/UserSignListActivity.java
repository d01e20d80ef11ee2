/*
 * Shows the user's sign list in a pull-to-refresh RecyclerView with a loading image, all driven by
 * UserSignRvListLoader, and opens UserSignActivity from the sign button.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class UserSignListActivity extends BaseActivity{
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    UserSignRvListLoader userSignRvListLoader;


    /**
     * Builds the loader once over the bound views, then calls init each time this runs.
     */
    private void initData() {
        if (userSignRvListLoader == null) {
            userSignRvListLoader = new UserSignRvListLoader(this, null, mPtrFrameLayout, mRvList, mIvLoading);
        }
        userSignRvListLoader.init();
    }

    public static final void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, UserSignListActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        onBackPressed();
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_user_sign_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Runs after the views are bound, so the loader receives real views, not nulls.
        initData();
    }

    @OnClick(R.id.tv_sign)
    public void sign(View v) {
        UserSignActivity.startMe(this);
    }
}
