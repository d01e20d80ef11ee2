/*
 * Activity that lets the user pick images, opened for a result with a maximum selection count. The
 * static open overloads put that count in the intent and start it from an Activity or a Fragment,
 * so either one receives the result. setupLayout reads the count back and shows
 * GalleryFolderFragment, the folder list, in the gallery frame.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.GalleryBaseActivity;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

/**
 * 相册
 */

public class GalleryActivity extends GalleryBaseActivity {
    /**
     * Intent extra key for the maximum number of images that may be selected.
     */
    public static final String KEY_MAX_SELECT_COUNT = "maxSelectCount";

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_gallery;
    }

    private static void initStartIntent(int maxSelectNum, Intent intent) {
        intent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectNum);
    }

    public static void open(int maxSelectNum, int requestCode, Activity activity) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        initStartIntent(maxSelectNum, intent);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void open(int maxSelectNum, int requestCode, Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
        initStartIntent(maxSelectNum, intent);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // A missing extra yields 0.
        maxSelectNum = getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, 0);
        // The fragment adapter is created only if none exists yet, then is reused.
        if (changeFragmentStateAdapter == null) {
            changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        }
        changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_gallery, GalleryFolderFragment.class, this, null);
    }
}
