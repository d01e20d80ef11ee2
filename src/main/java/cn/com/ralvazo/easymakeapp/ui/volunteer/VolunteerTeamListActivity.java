/*
 * Shows the volunteer's teams in a VolunteerTeamListView, and the action bar's right button opens
 * a team search screen. setupLayout gives the list a loader that fetches the whole team list in
 * one call and reports that there are no further pages. onResume reloads the list every time the
 * screen becomes visible.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * The volunteer's teams; a row opens the team, the action bar's right button searches teams to
 * join. The list is loaded again each time the screen comes back (a team may have been joined or left).
 */
public class VolunteerTeamListActivity extends BaseActivity {

    VolunteerTeamListView mLvResult;

    public static void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, VolunteerTeamListActivity.class));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_team_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        EMActionBar actionBar = (EMActionBar) findViewById(R.id.actionBar);
        actionBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VolunteerTeamListActivity.this, VolunteerSearchTeamActivity.class));
            }
        });
        mLvResult = (VolunteerTeamListView) findViewById(R.id.lv_result);
        mLvResult.setLoader(new VolunteerTeamListView.TeamListLoader() {
            @Override
            public ENCancelable load(int pageNo, Callback<List<Team>> callback) {
                // pageNo is ignored because the library call takes no page. The callback is
                // wrapped with BaseActivity's createCallback before it is passed on.
                return EMVolunteer.loadMyTeamList(createCallback(callback));
            }

            @Override
            public boolean supportMore() {
                // Returning false tells the list view not to ask for another page, which matches
                // the single unpaged request above.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLvResult.reload();
    }
}
