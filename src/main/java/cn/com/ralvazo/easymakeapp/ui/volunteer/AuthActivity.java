/*
 * Asks the user to grant a service access under the service's auth name, and sends the grant once
 * the privacy protocol box is ticked. startMe passes serviceId and authName as extras, and
 * setupLayout reads them and builds the protocol link. The checkbox gates the button, and submit
 * sends the grant through EMNews.userGrant. Success hands over to ServiceKits.checkVolunteer;
 * failures show either a network toast or a confirmation dialog.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.ServiceKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

public class AuthActivity extends BaseActivity {

    /**
     * Filled by AuthActivity_ViewBinding; these fields are not assigned anywhere in this class.
     */
    @BindView(R.id.tv_auth_hint_name)
    TextView mTvAuthHintName;
    @BindView(R.id.cb_secret)
    CheckBox mCbSecret;
    @BindView(R.id.tv_secret)
    TextView mTvSecret;
    @BindView(R.id.btn_auth)
    Button mBtnAuth;

    String serviceId;
    String authName;
    /**
     * Last grant request, kept so that a repeat tap can cancel it.
     */
    ENCancelable userGrantRequest;

    public static void startMe(Activity from, String serviceId, String authName){
        Intent i = new Intent(from, AuthActivity.class);
        i.putExtra("serviceId", serviceId);
        i.putExtra("authName", authName);
        from.startActivity(i);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent i = getIntent();
        serviceId = i.getStringExtra("serviceId");
        authName = i.getStringExtra("authName");
        mTvAuthHintName.setText(getString(R.string.auth_hint1, authName));
        secret();
    }

    private void secret(){
        // The protocol name wrapped in 《》 is inserted into the hint text, and the same wrapped
        // string is passed again to flagTextColor. That call gets common_blue and a click listener
        // that opens the licence URL from CommonModel in a web view titled with the protocol name.
        ViewKits.flagTextColor(mTvSecret, getString(R.string.auth_secret_text, String.format("《%s》", getString(R.string.secret_protocol_name))), String.format("《%s》", getString(R.string.secret_protocol_name)), ContextCompat.getColor(this, R.color.common_blue), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleWebViewActivity.startMe(AuthActivity.this, getString(R.string.secret_protocol_name), CommonModel.get().getLicenceURL());
            }
        });
    }

    @OnCheckedChanged(R.id.cb_secret)
    public void onCheckedChanged(CompoundButton button, boolean checked){
        // The auth button's enabled state follows the checkbox.
        mBtnAuth.setEnabled(checked);
    }

    @OnClick(R.id.btn_auth)
    public void submit(View view){
        // The progress dialog is shown before the network call and dismissed first thing in the
        // callback, on both success and failure.
        DialogKits.get(AuthActivity.this).showProgressDialog(null);
        // Any earlier grant is cancelled before a new one starts, so userGrantRequest holds at
        // most one request.
        if(userGrantRequest != null){
            userGrantRequest.cancel();
            userGrantRequest = null;
        }
        userGrantRequest = EMNews.userGrant(serviceId, createCallback(new Callback<String>() {
            @Override
            public void onComplete(String result, IError iError) {
                DialogKits.get(AuthActivity.this).dismissProgress();
                if(iError != null){
                    // error types 1 and 2 are network failures
                    if(iError.errorType() == 1 || iError.errorType() == 2){
                        DialogKits.get(AuthActivity.this).showToast(R.string.err_not_network);
                    } else {
                        DialogKits.get(AuthActivity.this).showConfirmDialog(getString(R.string.auth_failed_hint), getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    // With no error, the result string is ignored and ServiceKits.checkVolunteer
                    // is called with true.
                    ServiceKits.checkVolunteer(AuthActivity.this, true);
                }
            }
        }));
    }

    @OnClick(R.id.iv_back)
    public void back(View view){
        onBackPressed();
    }
}
