/*
 * Collects a drawn signature and submits it with the duration confirmation for an activity.
 * Through startMe, the caller passes the activity id, time span, team flag, member ids and star
 * rating as intent extras. The submit button starts disabled and is enabled in refreshView, the
 * drawing view's callback. clickSubmit checks the drawing and the network, encodes the drawing as
 * Base64 and sends everything in one library call. The result is set to RESULT_CANCELED during
 * setup and becomes RESULT_OK only when that call returns without error, just before the screen
 * closes.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.CanvasPathView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;

import java.util.ArrayList;

/**
 * Last step of confirming a service duration: the signer draws a signature, which is sent with the
 * chosen time span, members (team mode) and rating. RESULT_OK only after the server accepts it.
 */
public class VPActiveConfirmSignActivity extends BaseActivity implements CanvasPathView.ViewRefreshListener {

    static final String EXTRA_TEAM = "team";
    static final String EXTRA_ACT_ID = "actId";
    static final String EXTRA_START = "start";
    static final String EXTRA_END = "end";
    static final String EXTRA_UIDS = "uids";
    static final String EXTRA_STAR = "star";
    /**
     * scope of confirmDuration: 1 the volunteer's own time, 2 the time of the picked members.
     */
    static final int SCOPE_PERSONAL = 1;
    static final int SCOPE_TEAM = 2;

    CanvasPathView mCpvSign;
    View mBtnSubmit;

    public static void startMe(Activity activity, boolean team, String actId, long start, long end,
                               ArrayList<String> uids, int star, int requestCode) {
        Intent intent = new Intent(activity, VPActiveConfirmSignActivity.class);
        intent.putExtra(EXTRA_TEAM, team);
        intent.putExtra(EXTRA_ACT_ID, actId);
        intent.putExtra(EXTRA_START, start);
        intent.putExtra(EXTRA_END, end);
        // uids may be null; it is stored as given and read back with getStringArrayListExtra on
        // submit.
        intent.putStringArrayListExtra(EXTRA_UIDS, uids);
        intent.putExtra(EXTRA_STAR, star);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_confirm_sign;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mCpvSign = (CanvasPathView) findViewById(R.id.cpv_sign);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setEnabled(false);
        // Set before any submit, so leaving by either back path gives the caller RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    /**
     * A stroke was drawn, so there is a signature to send.
     */
    @Override
    public void refreshView() {
        mBtnSubmit.setEnabled(true);
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickSubmit(View view) {
        // This guard belongs to the submit itself: if the canvas has not been touched, the user
        // gets a toast asking for a signature and nothing is sent.
        if (!mCpvSign.isTouched()) {
            DialogKits.get(this).showToast("请签名");
            return;
        }
        // If checkNetWork returns false, the submit stops here, before the progress dialog is
        // shown.
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        Intent intent = getIntent();
        boolean team = intent.getBooleanExtra(EXTRA_TEAM, false);
        String sign = ImageLoadKits.convertBitmapToBase64(mCpvSign.getPathBitmap());
        DialogKits.get(this).showProgressDialog(null);
        // The team flag picks scope 2 or 1. Missing start, end or star extras are read as 0, and
        // the times are sent exactly as the caller gave them.
        EMVolunteerPeace.confirmDuration(intent.getStringExtra(EXTRA_ACT_ID), team ? SCOPE_TEAM : SCOPE_PERSONAL,
                intent.getStringArrayListExtra(EXTRA_UIDS), intent.getLongExtra(EXTRA_START, 0), intent.getLongExtra(EXTRA_END, 0),
                intent.getIntExtra(EXTRA_STAR, 0), sign, createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void aVoid, IError error) {
                        // The progress dialog is dismissed on both outcomes. On error the screen
                        // stays open and shows the error, so the user can submit again.
                        DialogKits.get(VPActiveConfirmSignActivity.this).dismissProgress();
                        if (error == null) {
                            DialogKits.get(VPActiveConfirmSignActivity.this).showToast("提交成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ErrorKits.showError(VPActiveConfirmSignActivity.this, error, getString(R.string.err_not_network));
                        }
                    }
                }));
    }
}
