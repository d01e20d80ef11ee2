/*
 * Lets the user look up a question by its query code or, in a second mode, ask for a forgotten
 * code by email. The mode comes from the isForgetCode intent extra read in setupLayout, which
 * relabels the screen for email input. A submit click checks the network, shows a progress dialog
 * tagged DIALOG_QUERYING and calls QuestionModel. The matching listener dismisses that dialog and
 * then shows the error, opens SearchResultDetailActivity with the result's external value, or
 * shows a success toast.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.ForgetCodeHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.model.potitics.SearchCodeHandler;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics.SearchCodeResponse;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 查询结果界面
 */

public class QueryResultActivity extends BaseActivity {

    /**
     * Intent extra that switches a new instance of this screen into forgotten-code mode; false or
     * absent means code lookup.
     */
    private static final String KEY_IS_FORGET_CODE = "isForgetCode";

    @BindView(R.id.actionBar)
    EMActionBar mActionBar;

    @BindView(R.id.et_result_code)
    EditText mEtResultCode;

    @BindView(R.id.tv_forget_code)
    TextView mTvForgetCode;

    @BindView(R.id.btn_code_submit)
    Button mBtnCodeSubmit;

    /**
     * Tag shared by showProgressDialog and dismissProgress, so each listener closes the dialog its
     * request opened.
     */
    private String DIALOG_QUERYING = "querying";

    private boolean isForgetCode = false;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_query_result;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        isForgetCode = getIntent().getBooleanExtra(KEY_IS_FORGET_CODE, false);
        if (isForgetCode) {
            mActionBar.setAbTitle(getString(R.string.forget_code_title));
            mEtResultCode.setHint(R.string.input_forget_code_hint);
            // Plain text input lets the field take an email address; hiding the forget link keeps
            // this mode from opening itself again.
            mEtResultCode.setInputType(InputType.TYPE_CLASS_TEXT);
            mTvForgetCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_code_submit, R.id.tv_forget_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code_submit:
                // Without a connection nothing is sent and no progress dialog is shown, so no
                // listener runs to dismiss one.
                if (!DeviceUtils.isNetworkConnection(QueryResultActivity.this)) {
                    DialogKits.get(QueryResultActivity.this).showToast(R.string.err_not_network);
                    return;
                }

                String code = mEtResultCode.getText().toString();
                if (isForgetCode) {
                    // Only an address that passes checkMail is sent; otherwise the dialog is never
                    // opened and a toast explains the failure.
                    if (CommonKits.checkMail(code)) {
                        ViewKits.hideSoftInput(QueryResultActivity.this);
                        DialogKits.get(QueryResultActivity.this).showProgressDialog(R.string.btn_querying,
                                DIALOG_QUERYING);
                        QuestionModel.get().forgetCode(code, onForgetCodeListener);
                    } else {
                        DialogKits.get(QueryResultActivity.this).showToast(R.string.email_check_failed_hint);
                    }
                } else {
                    // Code lookup sends the text as entered, with no format check, even when it is
                    // empty.
                    DialogKits.get(QueryResultActivity.this).showProgressDialog(R.string.btn_querying,
                            DIALOG_QUERYING);
                    QuestionModel.get().searchCode(code, onSearchCodeListener);
                }
                break;
            case R.id.tv_forget_code:
                // Opens a second copy of this activity in forgotten-code mode, while this one
                // stays on the back stack.
                Intent intent = new Intent(QueryResultActivity.this, QueryResultActivity.class);
                intent.putExtra(KEY_IS_FORGET_CODE, true);
                startActivity(intent);
                break;
        }
    }

    private SearchCodeHandler.OnSearchCodeListener onSearchCodeListener = new SearchCodeHandler.OnSearchCodeListener() {

        @Override
        public void onSearchCodeDone(SearchCodeResponse.SearchCodeResult info, IError err) {
            DialogKits.get(QueryResultActivity.this).dismissProgress(DIALOG_QUERYING);
            if (err != null) {
                ErrorKits.showError(QueryResultActivity.this, err);
            } else {
                // info is read only when err is null; its external value becomes the detail page
                // to open.
                SearchResultDetailActivity.startMe(info.getExternal(), QueryResultActivity.this);
            }
        }
    };

    private ForgetCodeHandler.OnForgetCodeListener onForgetCodeListener = new ForgetCodeHandler.OnForgetCodeListener() {

        @Override
        public void onForgetCodeDone(String email, IError err) {
            DialogKits.get(QueryResultActivity.this).dismissProgress(DIALOG_QUERYING);
            if (err != null) {
                ErrorKits.showError(QueryResultActivity.this, err);
            } else {
                DialogKits.get(QueryResultActivity.this).showToast(R.string.request_forget_code_success_hint);
            }
        }
    };

}
