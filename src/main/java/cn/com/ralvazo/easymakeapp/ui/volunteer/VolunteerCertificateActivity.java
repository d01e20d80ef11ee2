/*
 * Displays the current user's volunteer certificate: name, sex, volunteer number, photo, star
 * level, department, total service duration and a QR code. setupLayout wires the loading view's
 * reload tap to loadData and then calls loadData once. loadData hides the certificate, starts the
 * loading view and asks EMVolunteer for the user's volunteer record. On success the certificate is
 * revealed and initData fills each view from the result. On error the loading view shows its error
 * state and the certificate stays hidden.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.StarLevelView;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UserVolunteerResponse;
import cn.com.ralvazo.widget.tools.MediaUtils;

public class VolunteerCertificateActivity extends BaseActivity {

    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;
    @BindView(R.id.line_volunteer_certificate)
    LinearLayout mLineVolunteerCertificate;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_volunteer_number)
    TextView mTvVolunteerNumber;
    @BindView(R.id.iv_head_img)
    ImageView mIvHeadImg;
    @BindView(R.id.svl_star)
    StarLevelView mSlvStar;
    @BindView(R.id.tv_volunteer_service_level)
    TextView mTvVolunteerServiceLevel;
    @BindView(R.id.tv_volunteer_service_belong_to)
    TextView mTvVolunteerServiceBelongTo;
    @BindView(R.id.tv_cumulative_service_market)
    TextView mTvCumulativeServiceMarket;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    public static void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, VolunteerCertificateActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_certificate;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // A tap on the loading view's reload control reruns the whole load, so a failed request
        // can be retried without leaving the screen.
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        // The certificate is hidden first so stale or partly filled content is not visible while a
        // reload is in flight.
        mLineVolunteerCertificate.setVisibility(View.GONE);
        mIvLoading.startLoading();

        EMVolunteer.loadUserVolunteer(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<UserVolunteerResponse.UserVolunteerResult>() {
            @Override
            public void onComplete(UserVolunteerResponse.UserVolunteerResult userVolunteerResult, IError error) {
                // The error branch returns before initData, so the result is read only when error
                // is null.
                if (error != null) {
                    mIvLoading.loadError();
                    mLineVolunteerCertificate.setVisibility(View.GONE);
                    return;
                }
                // The loading view is completed before the certificate is shown and filled, so the
                // two never appear together.
                mIvLoading.loadComplete();
                mLineVolunteerCertificate.setVisibility(View.VISIBLE);
                initData(userVolunteerResult);
            }
        }));
    }

    private void initData(UserVolunteerResponse.UserVolunteerResult result) {
        ImageLoadKits.loadImage(this, result.getPhoto(), mIvHeadImg, R.drawable.yicunzhaopian, false);
        // Each *_plus resource is a format string taking one argument, so getString builds the
        // label and its value together, for example a label followed by the true name.
        mTvName.setText(getString(R.string.true_name_plus, result.getTrueName()));
        mTvSex.setText(getString(R.string.sex_plus, result.getSex()));
        mTvVolunteerNumber.setText(getString(R.string.volunteer_number_plus, result.getUserCode()));
        initStarLevel(result.getMedal(), result.getMedalName());
        mTvVolunteerServiceBelongTo.setText(result.getDeptPosition());
        // The raw service duration goes through TextKits.formatCommentCount before it is inserted
        // into the cumulative-duration string.
        mTvCumulativeServiceMarket.setText(getString(R.string.cumulative_service_market, TextKits.formatCommentCount(result.getServiceDuration())));
        initQrCode(result.getQrCode());
    }

    private void initQrCode(String qrCode) {
        // The QR code arrives as a Base64 string and is decoded into a Bitmap here rather than
        // loaded through the image loader.
        Bitmap bitmap = MediaUtils.base64ToBitmap(qrCode);
        mIvQrCode.setImageBitmap(bitmap);
    }

    private void initStarLevel(int medal, String medalName) {
        // medal drives the star view, and medalName is shown as the text label for the same level.
        mSlvStar.selectStar(medal);
        mTvVolunteerServiceLevel.setText(medalName);
    }
}
