/*
 * Hosts StartAskFragment with the chairman flag set, and swaps in a fresh copy after a commit.
 * setupLayout adds the form only on first creation. showForm builds it and replaces whatever is in
 * fl_content. onActivityResult calls showForm again when the commit request code comes back.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.StartAskFragment;

/**
 * The chairman's mailbox of a cloud: the ask form in chairman mode (no section, area or public
 * switch). After sending, the form starts empty again.
 */
public class ZhuxiMailActivity extends BaseActivity {

    static final String FRAGMENT_TAG = "zhuxi_mail";

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_zhuxi_mail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the form already in place, so a new one
        // is added only when there is no saved state.
        if (savedInstanceState == null) {
            showForm();
        }
    }

    void showForm() {
        StartAskFragment fragment = BaseFragment.newInstance(StartAskFragment.class, FRAGMENT_TAG);
        fragment.getArguments().putBoolean("chairman", true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for the commit request, success or cancel alike, resets the form.
        if (requestCode == StartAskFragment.REQUEST_CODE_COMMIT) {
            showForm();
        }
    }
}
