/*
 * Hosts the local video picker. Both open methods start this screen for a result, with the maximum
 * selection count in the intent. setupLayout reads that count into the inherited maxSelectNum and
 * shows VideoFragment in frame_video. VideoFragment reads maxSelectNum and curCheckedImgs from
 * this activity, and it sets this activity's result and finishes it. The cancel text behaves like
 * the back key.
 */
package cn.com.ralvazo.easymakeapp.ui.common;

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
 * 选择视频
 */
public class VideoActivity extends GalleryBaseActivity {

    /**
     * When this extra is absent the count reads as 0.
     */
    public static final String KEY_MAX_SELECT_COUNT = "maxSelectCount"; //最大选择数量

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Shared by both open overloads so they put the same extra into the intent.
     */
    private static void initStartIntent(int maxSelectNum, Intent newsIntent) {
        newsIntent.putExtra(KEY_MAX_SELECT_COUNT, maxSelectNum);
    }

    /**
     * 由活动打开选择本地视频活动
     *
     * @param maxSelectNum 当前要选择视频的数量
     * @param requestCode  请求 code 值
     * @param activity     当前活动（this）
     */
    public static void open(int maxSelectNum, int requestCode, Activity activity) {
        Intent newsIntent = new Intent(activity, VideoActivity.class);
        initStartIntent(maxSelectNum, newsIntent);
        activity.startActivityForResult(newsIntent, requestCode);
    }

    /**
     * 由碎片打开选择本地视频活动
     *
     * @param maxSelectNum 当前要选择视频的数量
     * @param requestCode  请求 code 值
     * @param fragment     当前碎片（this）
     */
    public static void open(int maxSelectNum, int requestCode, Fragment fragment) {
        Intent newsIntent = new Intent(fragment.getActivity(), VideoActivity.class);
        initStartIntent(maxSelectNum, newsIntent);
        // Started through the fragment, so the result is delivered to that fragment's
        // onActivityResult rather than only to the activity.
        fragment.startActivityForResult(newsIntent, requestCode);

    }


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // With 0, VideoFragment's limit check (size >= maxSelectNum) turns every checkbox tap into
        // the max-reached toast.
        maxSelectNum = getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, 0);

        // Created only when none exists yet; an existing adapter is reused for the swap.
        if (changeFragmentStateAdapter == null) {
            changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        }
        changeFragmentStateAdapter.changeFragment(curPosition, R.id.frame_video, VideoFragment.class, this, null);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(View view) {
        // Cancel takes the same path as the system back key.
        onBackPressed();
    }


}
