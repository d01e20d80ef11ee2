/*
 * Hosts two tabs, my activities and all activities, that share one frame;
 * ChangeFragmentStateAdapter swaps the fragment shown in it. setupLayout shows the my-activities
 * fragment under index 0. switchBtn marks the tapped tab as selected, shows its underline, hides
 * the other tab's underline and puts that tab's fragment in the frame. The search icon opens
 * VolunteerSearchActiveActivity.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

public class VolunteerActiveListActivity extends BaseActivity{
    @BindView(R.id.tv_my_active)
    TextView mTvMyActive;
    @BindView(R.id.view_my_active_underline)
    View mViewMyActiveUnderline;
    @BindView(R.id.tv_all_active)
    TextView mTvAllActive;
    @BindView(R.id.view_all_active_underline)
    View mViewAllActiveUnderline;

    /**
     * Created in setupLayout, so switchBtn relies on setupLayout having run first.
     */
    ChangeFragmentStateAdapter adapter;

    public static final void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, VolunteerActiveListActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        onBackPressed();
    }


    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_active;
    }

    @OnClick(R.id.iv_search)
    public void search(View v) {
        VolunteerSearchActiveActivity.startMe(this);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        adapter = new ChangeFragmentStateAdapter();
        // Index 0 and frame_list must match the my-activities case in switchBtn so the adapter
        // treats them as the same tab.
        adapter.changeFragment(0, R.id.frame_list, VolunteerMyActiveListFragment.class, this, null);
    }

    @OnClick({R.id.rela_all_active, R.id.rela_my_active})
    public void switchBtn(View v) {
        // Each case sets both tabs to opposite states, so exactly one tab shows as selected after
        // any tap; indexes 0 and 1 name the two fragments to the adapter.
        switch (v.getId()) {
            case R.id.rela_my_active:
                mTvMyActive.setSelected(true);
                mViewMyActiveUnderline.setVisibility(View.VISIBLE);
                mTvAllActive.setSelected(false);
                mViewAllActiveUnderline.setVisibility(View.GONE);
                adapter.changeFragment(0, R.id.frame_list, VolunteerMyActiveListFragment.class, this, null);

                break;
            case R.id.rela_all_active:
                mTvMyActive.setSelected(false);
                mViewMyActiveUnderline.setVisibility(View.GONE);
                mTvAllActive.setSelected(true);
                mViewAllActiveUnderline.setVisibility(View.VISIBLE);
                adapter.changeFragment(1, R.id.frame_list, VolunteerAllActiveListFragment.class, this, null);

                break;
        }
    }
}
