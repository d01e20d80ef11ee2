package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * Tells the user that the scanned code is not one the app can open.
 */
public class CannotSupportQRActivity extends BaseActivity {

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cannot_support_qr;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
    }
}
