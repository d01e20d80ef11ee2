/*
 * Lets the user rate the demander of an activity with stars and text, sending both through
 * EMVolunteerPeace.evaluateDemander. setupLayout reads the activity id, binds the views and uses
 * updateButton to keep the confirm button's enabled state in step with the content field.
 * clickConfirm repeats those checks, adds a length limit and submits. On success the screen
 * finishes with RESULT_OK, and callers start it through startMe with a request code.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.StarLevelView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialogShower;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;

public class VPEvaluateWeakerActivity extends BaseActivity  {

    StarLevelView starLevelView;
    EditText mEtContent;
    View mBtnConfirm;
    String mActId;

    /**
     * Both overloads put only the actId extra, which setupLayout reads back.
     */
    public static void startMe(Activity activity, String actId, int reqCode) {
        Intent intent = new Intent(activity, VPEvaluateWeakerActivity.class);
        intent.putExtra("actId", actId);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void startMe(Fragment fragment, String actId, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), VPEvaluateWeakerActivity.class);
        intent.putExtra("actId", actId);
        fragment.startActivityForResult(intent, reqCode);
    }

    public void clickConfirm(View sender) {
        final String content = mEtContent.getText().toString().trim();
        final int star = starLevelView.getStar();

        // Returns without a toast, because the same rule in updateButton is what keeps the button
        // disabled.
        if (TextUtils.isEmpty(content) || star <= 0)
            return;

        // The limit applies to the trimmed text: 2000 characters followed by spaces passes as
        // 2000, while 2001 characters is rejected.
        if (content.length() > 2000) {
            DialogKits.get(this).showToast("评价内容最多输入2000位");
            return;
        }

        if (!CommonKits.checkNetWork(this))
            return;

        DialogKits.get(this).showProgressDialog(null);
        // Disabled during the request so a second tap cannot submit again; it is re-enabled only
        // on failure, since success finishes the screen.
        mBtnConfirm.setEnabled(false);

        EMVolunteerPeace.evaluateDemander(mActId, star, content, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
                IDialogShower dialogShower = DialogKits.get(VPEvaluateWeakerActivity.this);
                dialogShower.dismissProgress();
                if (error == null) {
                    dialogShower.showToast("评价成功");
                    setResult(RESULT_OK);
                    finish();
                }
                else {
                    mBtnConfirm.setEnabled(true);
                    ErrorKits.showResultError(VPEvaluateWeakerActivity.this, error, "评价失败");
                }
            }
        }));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_evaluate_weaker;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActId = getIntent().getStringExtra("actId");
        starLevelView = (StarLevelView) findViewById(R.id.slv);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        setResult(RESULT_CANCELED);

        // Sets the initial state before any typing, so the button starts disabled while the field
        // is empty or no star is set.
        updateButton();
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text changes trigger the update here; the star value is read fresh inside
                // updateButton at each call.
                updateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enabled only when the trimmed content is non-empty and the star is above zero, the same rule
     * clickConfirm checks.
     */
    void updateButton() {
        String content = mEtContent.getText().toString().trim();
        int star = starLevelView.getStar();
        mBtnConfirm.setEnabled(!(TextUtils.isEmpty(content) || star <= 0));
    }
}
