/*
 * Volunteer home screen: shows the user's total service duration above a list of policy news. Its
 * buttons open the certificate, service record, activity list, sign list, team list and scan
 * screens. loadData builds the PolicyRvListLoader once and then requests the user's volunteer
 * record, and the policy list is initialised only after that request succeeds. As the loader's
 * RvListListener, the activity hides the home section while the first page loads and reveals it on
 * completion. The section therefore stays hidden if the record request or the first page fails.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.NormalNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.NormalScanDelegate;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerResponse;

public class VolunteerHomeActivity extends BaseActivity implements BaseRvListKits.RvListListener {
    @BindView(R.id.tv_volunteer_service_total_time)
    TextView mTvVolunteerServiceTotalTime;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr)
    EMPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Created lazily in loadData and reused on later calls, so the item click handler and list
     * listener are registered only once.
     */
    PolicyRvListLoader policyRvListLoader;
    @BindView(R.id.line_home)
    LinearLayout mLineHome;

    public static void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, VolunteerHomeActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_home;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        loadData();
    }

    private void loadData() {
        if (policyRvListLoader == null) {
            policyRvListLoader = new PolicyRvListLoader(this,
                    getString(R.string.policy),
                    mPtrFrameLayout,
                    mRvList,
                    mIvLoading);
            policyRvListLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
                @Override
                public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                    // The cast assumes every item the policy loader supplies is a UINews.
                    UINews news = (UINews) adapterItem.item();
                    NormalNewsDetailActivity.startMe(VolunteerHomeActivity.this, news);
                }
            });
            policyRvListLoader.setRvListListener(this);
        }
        // The loading indicator and the hidden home section are reset on every call, even when the
        // loader already exists.
        mIvLoading.startLoading();
        mLineHome.setVisibility(View.GONE);
        EMVolunteer.loadUserVolunteer(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<UserVolunteerResponse.UserVolunteerResult>() {
            @Override
            public void onComplete(UserVolunteerResponse.UserVolunteerResult userVolunteerResult, IError error) {
                // A true result from ErrorKits.showError is taken as failure. The loading view
                // then shows its error state, and the policy list is not initialised.
                if (ErrorKits.showError(VolunteerHomeActivity.this, error)) {
                    mIvLoading.loadError();
                } else {
                    // Shows the duration as plain String.valueOf text, without the formatting the
                    // certificate screen applies.
                    mTvVolunteerServiceTotalTime.setText(String.valueOf(userVolunteerResult.getServiceDuration()));
                    // init runs only after the volunteer record arrives. The home section becomes
                    // visible through onFirstComplete once the first policy page loads.
                    policyRvListLoader.init();
                }
            }
        }));
    }

    @OnClick(2131165424)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(2131165715)
    public void scan(View view) {
        ScanActivity.startMe(this, new NormalScanDelegate());
    }

    @OnClick(R.id.btn_my_volunteer_certificate)
    public void myVolunteerCertificate(View view) {
        VolunteerCertificateActivity.startMe(this);
    }

    @OnClick(R.id.btn_my_volunteer_service_record)
    public void myVolunteerServiceRecord(View view) {
        MyVolunteerServiceRecordActivity.startMe(this);
    }

    @OnClick(R.id.btn_volunteer_active)
    public void volunteerActive(View view) {
        VolunteerActiveListActivity.startMe(this);
    }

    @OnClick(R.id.btn_user_sign_list)
    public void userSignList(View view) {
        UserSignListActivity.startMe(this);
    }

    @OnClick(R.id.btn_volunteer_team)
    public void volunteerTeam(View view) {
        VolunteerTeamListActivity.startMe(this);
    }

    @Override
    public void onFirstStart() {
        mLineHome.setVisibility(View.GONE);
    }

    @Override
    public void onFirstComplete() {
        mLineHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstError() {
    }
}
