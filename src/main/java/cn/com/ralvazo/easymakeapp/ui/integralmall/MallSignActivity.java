/*
 * Hosts the points mall sign-in page. The page's sign command reaches goSign through the MyWebView
 * client, which calls EMMall.sign and passes the code, day count and tip back to the page's
 * signReturnData function. The static needReload flag lets other code ask for the page to be
 * reloaded the next time this activity starts. It is cleared after that reload and when the
 * activity is destroyed.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMMall;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.SignResposne;

import org.json.JSONObject;

public class MallSignActivity extends BaseActivity {
    public static final String SCHEME_NAME = "jinyunschemes://jinyun?";

    private ShowErrorWebView mWebView;

    /**
     * Static, so it can be set without a reference to this activity; onStart reads and resets it.
     */
    public static boolean needReload;

    /**
     * Built on the activity's own ShowErrorWebView, so the client's page-start and error handling
     * drive the loading indicator that is on screen.
     */
    class MyWebView extends MallWebViewClient {
        public MyWebView(ShowErrorWebView webView) {

            super(webView);
        }

        @Override
        protected void goSign() {
            MallSignActivity.this.goSign();
        }
    }

    private void goSign(){
        EMMall.sign(createCallback(new cn.com.ralvazo.easymakelibrary.Callback<SignResposne>() {
            @Override
            public void onComplete(SignResposne response, IError error) {
                if (error == null) {
                    // A reply with no error but no body is treated as a failed sign-in.
                    if (response == null) {
                        DialogKits.get(MallSignActivity.this).showToast("签到失败");
                    } else {
                        // The tip is passed as a quoted JS string literal
                        mWebView.callJs("signReturnData(" + response.getCode() + "," + response.getDay() + "," + JSONObject.quote(String.valueOf(response.getTip())) + ")");
                    }
                } else {
                    ErrorKits.showError(MallSignActivity.this, error);
                }
            }
        }));
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mall_sign;
    }


    public void goPointNote(View view) {
        MallSamplePageActivity.startMe(this,
                getString(R.string.mall_point_note),
                MallKits.integralDetailUrl());
    }

    @Override
    protected void onDestroy() {
        // Cleared because the field is static and would otherwise carry a pending request into the
        // next instance.
        needReload = false;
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
    protected void onStart() {
        super.onStart();
        // Reset before reloading, so one request causes exactly one reload.
        if(needReload){
            needReload = false;
            mWebView.reload();
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mWebView = (ShowErrorWebView) findViewById(R.id.wv_sign);

        mWebView.setWebViewClient(new MyWebView(mWebView));

        // The page loaded here sends the sign command that MyWebView routes to goSign.
        mWebView.loadUrl(MallKits.getMallURL());
    }

}
