/*
 * Collects a volunteer's name, ID card number and a department chosen in a multi-level picker,
 * then registers the phone number passed in as a volunteer. startMe refuses an empty phone number
 * and otherwise launches this screen with the number and a close-only flag as extras, which
 * setupLayout reads back. chooseAddress builds the picker once; its levels are fetched through
 * initData, and the deepest pick is kept in lastDeptId. submit checks the fields, then regist
 * sends the form and decides the next screen from whether the profile still needs completing.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.KeyValueMultiLevelDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册志愿者
 */
public class RegistVolunteerActivity extends BaseActivity{

    /**
     * Intent extra key under which startMe stores the phone number and setupLayout reads it back.
     */
    public static final String KEY_PHONE_NUM = "phoneNum";

    @BindView(R.id.tv_volunteer_phone_num)
    TextView mTvVolunteerPhoneNum;
    @BindView(R.id.tv_regist_volunteer_hint)
    TextView mTvRegistVolunteerHint;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.line_location)
    LinearLayout mLineLocation;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_volunteer_notice)
    TextView mTvVolunteerNotice;

    /**
     * Built on the first tap of the location row and reused on later taps.
     */
    private KeyValueMultiLevelDialog dialog;
    /**
     * Created on the first level load and shared by every later load.
     */
    private KeyValueLoader keyValueLoader;
    /**
     * Value of the deepest bean from the last picker selection; it stays null until the user
     * picks, and initParams sends it as deptId.
     */
    private String lastDeptId;
    /**
     * When true, a finished registration only closes this screen instead of opening the volunteer
     * home; it is also forwarded to PerfectInformationActivity.
     */
    private boolean onlyCloseActivityAfterRegist;

    /**
     * Fetches the child departments of parentId for one picker level. The loader is shared, but
     * both listeners are set again on each call, so results and errors reach the callback of this
     * request; errors are shown to the user before the callback hears of them.
     */
    private void initData(String parentId, final KeyValueMultiLevelDialog.DataLoadCallback callback) {
        if (keyValueLoader == null) {
            keyValueLoader = new KeyValueLoader(this);
        }
        keyValueLoader.setOnLoadListener(new KeyValueLoader.OnLoadListener() {
            @Override
            public void onLoad(List<UISingleSelectionKeyValueBean> datas) {
                callback.callback(datas);
            }
        });
        keyValueLoader.setOnLoadErrorListener(new KeyValueLoader.OnLoadErrorListener() {
            @Override
            public void onLoadError(IError e) {
                ErrorKits.showError(RegistVolunteerActivity.this, e);
                callback.error(e);
            }
        });
        keyValueLoader.load(EMVolunteer.EnumQueryType.QUERY_CHILD_DEPT, parentId);
    }


    /**
     * The name is trimmed and then URL-encoded as UTF-8, the ID number is only trimmed, and deptId
     * is whatever the picker last stored.
     */
    private Map<String,String> initParams() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("trueName", URLEncoder.encode(mEtName.getText().toString().trim(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("idNumber",mEtIdCard.getText().toString().trim());
        params.put("deptId",lastDeptId);
        return params;
    }

    private void regist() {
        Map<String, String> params = initParams();
        // The progress dialog stays up across both requests and is dismissed in each branch that
        // ends the chain.
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteer.registVolunteer(params, createCallback(new Callback<String>() {
            @Override
            public void onComplete(String s, IError error) {
                if (error != null) {
                    DialogKits.get(RegistVolunteerActivity.this).dismissProgress();
                    ErrorKits.show300Error(RegistVolunteerActivity.this, error
                            , RegistVolunteerActivity.this.getString(R.string.submit_form_failed_hint));
                } else{
                    // Runs only after registration succeeds; its answer picks the next screen.
                    EMVolunteer.checkNeedPerfectInformation(createCallback(new Callback<Boolean>() {
                        @Override
                        public void onComplete(Boolean needPerfect, IError error) {
                            DialogKits.get(RegistVolunteerActivity.this).dismissProgress();
                            if (error == null) {
                                if (needPerfect) {
                                    PerfectInformationActivity.startMe(RegistVolunteerActivity.this, onlyCloseActivityAfterRegist);
                                } else {
                                    // With the close-only flag set and nothing to complete, no new
                                    // screen opens and this one simply closes.
                                    if (!onlyCloseActivityAfterRegist) {
                                        VolunteerHomeActivity.startMe(RegistVolunteerActivity.this);
                                    }
                                }
                                // Finishing here means pressing back from the next screen does not
                                // return to the filled-in form.
                                finish();
                            } else { //如果出错，则跳转至完善信息界面
                                // On a check error the completion screen opens, and this activity
                                // is not finished.
                                PerfectInformationActivity.startMe(RegistVolunteerActivity.this, onlyCloseActivityAfterRegist);
                            }
                        }
                    }));
                }
            }
        }));
    }

    /**
     * An empty or null phone number shows a confirm dialog on the calling activity and starts
     * nothing.
     */
    public static void startMe(final Activity activity, String phoneNum, boolean onlyCloseActivityAfterRegist) {
        if (TextUtils.isEmpty(phoneNum)) {
            DialogKits.get(activity).showConfirmDialog("手机号不能为空", activity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else {
            Intent intent = new Intent(activity, RegistVolunteerActivity.class);
            intent.putExtra(KEY_PHONE_NUM, phoneNum);
            // This key is a literal and must match the one read in setupLayout.
            intent.putExtra("onlyCloseActivityAfterRegist", onlyCloseActivityAfterRegist);
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick({R.id.line_location, R.id.tv_location})
    public void chooseAddress(View v) {
        if (dialog == null) {
            dialog = new KeyValueMultiLevelDialog(this, getString(R.string.location));
            // Passes 3 as the dialog's maximum level.
            dialog.setMaxLevel(3);
            dialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                @Override
                public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> beans) {
                    // Joins a fixed prefix and each selected name with dashes, then drops the
                    // trailing dash: picking names A, B, C gives "prefix-A-B-C-" and then
                    // "prefix-A-B-C".
                    StringBuilder address = new StringBuilder();
                    address.append("天津市-");
                    for(UISingleSelectionKeyValueBean uiBean:beans) {
                        address.append(uiBean.getName()).append("-");
                    }
                    int addressLength = address.length();
                    String location = addressLength != 0 ? address.substring(0, addressLength - 1) : "";
                    mTvLocation.setText(location);
                    // The deepest selection wins: for levels with values 1, 12 and 123, deptId
                    // becomes 123.
                    lastDeptId = beans.get(beans.size() - 1).getValue();
                }

                @Override
                public void onLoadData(String parentId, KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    // Each level the dialog opens is loaded with the parent id it passes in.
                    initData(parentId, callback);
                }
            });
        }
        dialog.show();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_regist_volunteer;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ViewKits.setBold(mTvRegistVolunteerHint);
        Intent intent = getIntent();
        String phoneNum = intent.getStringExtra(KEY_PHONE_NUM);
        // The phone number is formatted by TextKits.formatPhone before it goes into the text
        // template.
        mTvVolunteerPhoneNum.setText(getString(R.string.volunteer_phone_num_text, TextKits.formatPhone(phoneNum)));
        // The link title is wrapped in book-title marks and inserted into the notice text, and
        // that same wrapped substring is colored blue and made clickable to open the notice page
        // in a web view.
        ViewKits.flagTextColor(mTvVolunteerNotice, getString(R.string.volunteer_notice, String.format("《%s》", getString(R.string.volunteer_notice_link))), String.format("《%s》", getString(R.string.volunteer_notice_link)), ContextCompat.getColor(this, R.color.common_blue), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleWebViewActivity.startMe(RegistVolunteerActivity.this, getString(R.string.volunteer_notice_link), "http://www.app.example/share/app/3.1/ve/newsdetail.html?newsId=036254695&appId=YOUR_APP_ID");
            }
        });
        // Defaults to false, so a missing extra gives the full flow through to the volunteer home.
        onlyCloseActivityAfterRegist = intent.getBooleanExtra("onlyCloseActivityAfterRegist", false);
    }

    @OnClick(R.id.tv_submit)
    public void submit(View v) {
        // Checks run in the order name, ID card, location, and the first empty one shows its toast
        // and stops. Location is judged by the shown text, not by lastDeptId.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            DialogKits.get(this).showToast(getString(R.string.no_name_hint));
        } else if(TextUtils.isEmpty(mEtIdCard.getText().toString().trim())) {
            DialogKits.get(this).showToast(getString(R.string.no_id_card_hint));
        } else if(TextUtils.isEmpty(mTvLocation.getText().toString())) {
            DialogKits.get(this).showToast(getString(R.string.no_location_hint));
        } else {
            regist();
        }
    }
}
