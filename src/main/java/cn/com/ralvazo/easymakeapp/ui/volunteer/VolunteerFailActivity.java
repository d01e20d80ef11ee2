package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * Shown to the organiser when the scanned volunteer has not signed up for the activity: there is
 * nothing to check in or out.
 */
public class VolunteerFailActivity extends BaseActivity {

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_fail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
    }

    public void clickBack(View view) {
        finish();
    }
}
