/*
 * Shows the about screen: contentLayoutId supplies the activity_about layout, and setupLayout
 * writes a fixed version label into its version text view.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override protected int contentLayoutId() {
        return R.layout.activity_about;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        TextView mTvAboutVersion = (TextView) findViewById(R.id.tv_about_version);
        mTvAboutVersion.setText("版本号 : V1.0.0");
    }
}
