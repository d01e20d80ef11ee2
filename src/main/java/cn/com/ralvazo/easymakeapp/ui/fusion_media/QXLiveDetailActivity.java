/*
 * Opens one live item by id. startMe stores the id under EXTRA_NEWS_ID, and setupLayout passes it
 * to LiveDetailFragment.create and places that fragment in fl_content.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * One Xiqing live item opened from the live list: its LiveDetailFragment on a screen of its own.
 */
public class QXLiveDetailActivity extends BaseActivity {

    static final String EXTRA_NEWS_ID = "newsId";

    public static void startMe(Context context, String newsId) {
        Intent intent = new Intent(context, QXLiveDetailActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, newsId);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_qx_live_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already holds, together with its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, LiveDetailFragment.create(getIntent().getStringExtra(EXTRA_NEWS_ID)))
                    .commitAllowingStateLoss();
        }
    }
}
