/*
 * Confirms checking a user in to, or out of, a volunteer activity and reports the outcome to the
 * caller. startMe passes the activity id, user id, phone and direction as intent extras and
 * launches for a result. setupLayout reads those extras, looks up the views, titles the screen for
 * the direction and presets RESULT_CANCELED. clickConfirm sends the check request through
 * EMVolunteer behind a progress dialog. A failure swaps the content for the fail view, while
 * success switches to the ok view and sets RESULT_OK.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;

public class VolunteerCheckActivity extends BaseActivity {

    ImageView mIvLogo;
    TextView mTvTitle;
    TextView mTvTime;
    TextView mTvText;
    TextView mTvError;

    View mContentView;
    View mFailView;
    View mOkView;
    View mOperationView;

    View mBtnView;

    String userId;
    boolean isCheckIn;
    String actId;

    public static void startMe(Activity activity, String actId, String userId, String phone, boolean isIn, int requestCode) {
        Intent intent = new Intent(activity, VolunteerCheckActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("userId", userId);
        intent.putExtra("phone", phone);
        intent.putExtra("isCheckIn", isIn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_check;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        actId = getIntent().getStringExtra("actId");
        userId = getIntent().getStringExtra("userId");
        // When the extra is missing, the screen defaults to check-in.
        isCheckIn = getIntent().getBooleanExtra("isCheckIn", true);
        mContentView = findViewById(R.id.ll_content);
        mFailView = findViewById(R.id.ll_fail);
        mBtnView = findViewById(R.id.ll_button);

        mIvLogo = (ImageView) findViewById(R.id.iv_check_logo);
        mTvTitle = (TextView) findViewById(R.id.tv_check_title);
        mOkView = findViewById(R.id.ll_operation_ok);
        mOperationView = findViewById(R.id.ll_operation);
        mTvTime = (TextView) findViewById(R.id.tv_duration);
        mTvText = (TextView) findViewById(R.id.tv_check_text);
        mTvError = (TextView) findViewById(R.id.tv_error);

        if (isCheckIn) {
            mTvTitle.setText("签入计时");
        } else {
            mTvTitle.setText("签出计时");
        }
        // The phone extra is used only for this confirmation text and is not kept in a field.
        mTvText.setText(String.format("用户%s已经参加活动，请确认", getIntent().getStringExtra("phone")));
        // Because RESULT_CANCELED is preset, leaving by cancel, back or after a failure reports
        // cancellation. Only onCheckOk changes it to RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    public void clickCancel(View v) {
        finish();
    }

    public void clickConfirm(View v) {
        // When checkNetWork returns false, no request is sent and no progress dialog is shown.
        if (CommonKits.checkNetWork(this)) {
            DialogKits.get(this).showProgressDialog(null);
            EMVolunteer.checkInOrOut(actId, userId, isCheckIn, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<CheckMember>() {
                @Override
                public void onComplete(CheckMember checkMember, IError error) {
                    // The dialog is dismissed before branching, so it closes on both failure and
                    // success.
                    DialogKits.get(VolunteerCheckActivity.this).dismissProgress();
                    if (null != error) {
                        mContentView.setVisibility(View.GONE);
                        mFailView.setVisibility(View.VISIBLE);
                        // error type 3 with code -30000: the user is already checked in/out
                        if (error.errorType() == 3 && -30000 == error.errorCode()) {
                            // For any other error, the fail view keeps whatever error text its
                            // layout already holds.
                            mTvError.setText(isCheckIn ? "操作失败，用户已签入" : "操作失败，用户已签出");
                        }
                        return;
                    }
                    onCheckOk(checkMember);
                }
            }));
        }
    }

    /**
     * Behaves the same as cancel: finish keeps whichever result was last set, which is RESULT_OK
     * after a successful check.
     */
    public void clickJixu(View v) {
        finish();
    }

    void onCheckOk(CheckMember checkMember) {
        mIvLogo.setImageResource(R.drawable.icon_volunteer_check_ojbk);
        mOkView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the confirm and cancel buttons while keeping their
        // space in the layout.
        mBtnView.setVisibility(View.INVISIBLE);
        mTvText.setVisibility(View.GONE);
        if (isCheckIn) {
            mTvTitle.setText("签入成功");
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("签出成功");
            mTvTime.setVisibility(View.VISIBLE);
            // Duration is shown only on check-out. If checkMember is null, the time view stays
            // visible with its layout text.
            if (checkMember != null) {
                mTvTime.setText(checkMember.getDuration());
            }
        }
        setResult(RESULT_OK);
    }
}
