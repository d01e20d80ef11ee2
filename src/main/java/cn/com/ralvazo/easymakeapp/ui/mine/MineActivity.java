package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;

/**
 * The Mine page (profile head and its rows), opened from the home avatar; it hosts MineFragment.
 */
public class MineActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            MineFragment fragment = BaseFragment.newInstance(MineFragment.class, "MineFragment");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The back button of fragment_mine (android:onClick reaches the activity).
     */
    public void clickBack(View view) {
        finish();
    }
}
