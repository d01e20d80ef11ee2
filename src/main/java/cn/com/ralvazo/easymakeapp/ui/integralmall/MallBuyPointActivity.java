/*
 * Lets the user buy points: a web page in a ShowErrorWebView reports the chosen package through
 * the MallWebViewClient charge hook, which stores its mapping id in mSkuId. Tapping the top-up
 * button sends that id to EMMall.payForMappingId. The returned Alipay order string is handed to
 * PayTask on a background thread, and the outcome is shown as a toast on the UI thread. The web
 * view's pause, resume and destroy follow the activity lifecycle.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMMall;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.PayForMappingIdResponse;

/**
 * 购买积分页面
 */

public class MallBuyPointActivity extends BaseActivity {

    /**
     * Mapping id of the package last picked on the page. It stays null until the page sends a
     * charge call, and justTopup does nothing while it is null.
     */
    private String mSkuId;
    private ShowErrorWebView mWebView;
    /**
     * Non-null only while a payForMappingId request is in flight. justTopup uses it as a guard, so
     * a second tap before the callback returns is ignored.
     */
    ProgressDialog progressDialog;

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_buy_point;
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the toast
     * is posted back with runOnUiThread because views may only be touched on the main thread. The
     * payment counts as done only when the result map's resultStatus equals the string 9000. Any
     * other value, including a missing key, shows the unfinished message.
     */
    void goAliPay(final String points, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean paid = "9000".equals(new PayTask(MallBuyPointActivity.this).payV2(content, true).get("resultStatus"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogKits.get(MallBuyPointActivity.this).showToast(paid ? "充值成功，获得" + points + "积分" : "支付未完成");
                    }
                });
            }
        }).start();
    }

    public void justTopup(View view) {
        if (mSkuId != null) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, null, null);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                DialogKits.get(this).showProgressDialog(null);
            } else {
                return;
            }
            // The callback first clears both progress indicators and resets progressDialog to
            // null, so the next tap can start a new request even after an error. A null result
            // with no error shows nothing.
            EMMall.payForMappingId(mSkuId, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<PayForMappingIdResponse.Result>() {
                @Override
                public void onComplete(PayForMappingIdResponse.Result result, IError error) {
                    DialogKits.get(MallBuyPointActivity.this).dismissProgress();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (error == null) {
                        if (result != null) {
                            goAliPay(result.getPointsValue(), result.getAlipayContent());
                        }
                    } else {
                        ErrorKits.showError(MallBuyPointActivity.this, error);
                    }
                }
            }));
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Exceptions from destroy are swallowed so super.onDestroy still runs.
            mWebView.destroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        mWebView = (ShowErrorWebView) findViewById(R.id.webview);

        // Overrides only the charge hook. Every other scheme command keeps the base client's
        // behaviour, such as opening the detail or list screens.
        mWebView.setWebViewClient(new MallWebViewClient(this) {
            @Override
            protected void charge(String mappingId) {
                mSkuId = mappingId;
            }

        });

        mWebView.loadUrl(MallKits.integralTopupUrl());
    }

    /**
     * Opens the top-up history in the generic page activity, with its title taken from resources.
     */
    public void topupRecord(View view) {
        MallSamplePageActivity.startMe(this,
                getString(R.string.mall_topup_record), MallKits.topupRecordUrl());
    }
}
