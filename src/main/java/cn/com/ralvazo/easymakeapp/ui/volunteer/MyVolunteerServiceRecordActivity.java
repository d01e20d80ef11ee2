/*
 * Screen showing the user's volunteer service records in a pull-to-refresh RecyclerView; it hands
 * the list, refresh layout and loading image to a MyVolunteerServiceRecordRvListLoader, which it
 * creates and initializes when the layout is set up.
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

public class MyVolunteerServiceRecordActivity extends BaseActivity {

    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Launcher that puts no extras in the intent, so the screen takes no input.
     */
    public static final void startMe(Activity activity) {
        Intent intent = new Intent(activity, MyVolunteerServiceRecordActivity.class);
        activity.startActivity(intent);
    }

    MyVolunteerServiceRecordRvListLoader listLoader;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_my_volunteer_service_record;
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        listLoader = new MyVolunteerServiceRecordRvListLoader(this, null, mPtrFrameLayout, mRvList, mIvLoading);

        listLoader.init();
    }
}
