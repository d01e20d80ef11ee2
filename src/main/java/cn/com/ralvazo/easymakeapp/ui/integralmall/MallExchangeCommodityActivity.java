/*
 * Shows an order form for one commodity in a web view and places the order natively. The page
 * submits through the addOrder hook of MallWebViewClient, which calls EMMall.orderAdd behind a
 * non-cancelable progress dialog. A caller starts it with startMe and gets RESULT_OK only after a
 * successful order; any other exit leaves RESULT_CANCELED. The submit button asks the page to run
 * its own form submission.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMMall;
import cn.com.ralvazo.easymakelibrary.IError;

/**
 * 兑换商品页面
 */
public class MallExchangeCommodityActivity extends BaseActivity {
    /**
     * Intent key for the commodity id that startMe passes and setupLayout reads to build the order
     * page URL.
     */
    static final String EXTRA_ID = "id";

    ShowErrorWebView mWebView;
    ProgressDialog dialog;

    /**
     * Uses startActivityForResult so the caller, identified by requestCode, can learn whether an
     * order was placed.
     */
    public static void startMe(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, MallExchangeCommodityActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivityForResult(intent, requestCode);
    }


    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_exchange_commodity;
    }

    @Override
    protected void onDestroy() {
        try {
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
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mWebView = (ShowErrorWebView) findViewById(R.id.webview);

        mWebView.setWebViewClient(new MallWebViewClient(this) {
            @Override
            protected void addOrder(String customerName, String customerMobile, String customerAddress,
                                    String commodityId, int commodityNum) {
                // Blocks the screen until orderAdd answers. The dialog is kept in a field so the
                // callback can dismiss it.
                dialog = ProgressDialog.show(MallExchangeCommodityActivity.this, null, null);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // The quantity goes to the API as a string; for example 2 becomes "2".
                EMMall.orderAdd(customerName, customerMobile, customerAddress, commodityId, String.valueOf(commodityNum),
                        createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
                            @Override
                            public void onComplete(Void result, IError error) {
                                dialog.dismiss();
                                if (error == null) {
                                    DialogKits.get(MallExchangeCommodityActivity.this).showToast("兑换成功");
                                    // Set before onBackPressed so the caller sees RESULT_OK. On
                                    // error the page stays open so the user can try again.
                                    setResult(RESULT_OK);
                                    onBackPressed();
                                } else {
                                    ErrorKits.showError(MallExchangeCommodityActivity.this, error);
                                }
                            }
                        }));
            }

        });

        mWebView.loadUrl(MallKits.orderAddUrl(getIntent().getStringExtra(EXTRA_ID)));
        // Default result, replaced only by the success path in the order callback.
        setResult(RESULT_CANCELED);
    }


    public void submit(View view) {
        // Hides the soft keyboard first so it does not stay over the page while the form is
        // submitted.
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (systemService.isActive()) {
            systemService.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Only triggers the page's own submitForm. The order is placed only if the page then
        // issues an addOrder scheme call, which the client set up in setupLayout handles.
        mWebView.callJs("submitForm()");
    }
}
