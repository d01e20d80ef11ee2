/*
 * Shows the activities of the leader's team once that team is known. loadTeam fetches the
 * volunteer's teams, parses the first team's id to an int and passes it to showTeamActives. Only
 * then is the paged list kits built, over the same loading view. Tapping an activity starts
 * VPConfirmDurationActivity for that activity's help id, and a RESULT_OK reply refreshes the list.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.NumberKits;

import java.util.List;

/**
 * Team management for a team leader: the activities of the leader's team; one opens the duration
 * confirmation for the team's members.
 */
public class VPTeamActivity extends BaseActivity {

    /**
     * Request code for the duration confirmation screen; onActivityResult checks for it with
     * RESULT_OK.
     */
    static final int REQUEST_CONFIRM_DURATION = 1;

    /**
     * Looked up once in setupLayout, so the team load and the list kits share the same loading
     * view.
     */
    LoadingImageView mIvLoading;
    /**
     * Null until the team list has loaded; onActivityResult checks for that before refreshing.
     */
    SimplePageRvListKits<VPDemandRecord> listKits;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ((EMActionBar) findViewById(R.id.actionBar)).setAbTitle(getString(R.string.vp_team_title));
        mIvLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        // A tap on reload restarts from the team list, so a failed team load can be retried.
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTeam();
            }
        });
        loadTeam();
    }

    /**
     * The leader's team is the first of the volunteer's teams.
     */
    void loadTeam() {
        mIvLoading.startLoading();
        EMVolunteer.loadMyTeamList(createCallback(new Callback<List<Team>>() {
            @Override
            public void onComplete(List<Team> teams, IError error) {
                if (error != null) {
                    mIvLoading.loadError();
                    ErrorKits.showError(VPTeamActivity.this, error);
                } else if (teams == null || teams.isEmpty()) {
                    // No team means nothing to list, so this shows the empty state.
                    mIvLoading.loadEmpty();
                } else {
                    // getTeamId gives a String; a non-numeric id makes Integer.parseInt throw
                    // NumberFormatException.
                    showTeamActives(Integer.parseInt(teams.get(0).getTeamId()));
                }
            }
        }));
    }

    void showTeamActives(final int teamId) {
        // Built on each successful loadTeam. It is given mIvLoading, so the list's own loading
        // states show in the view that the team load used.
        listKits = new SimplePageRvListKits<VPDemandRecord>(this, (EMPtrFrameLayout) findViewById(R.id.ptr),
                (RecyclerView) findViewById(R.id.rv_list), mIvLoading) {
            @Override
            protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
                // teamId is final so this request can capture it for every page.
                return EMVolunteerPeace.loadTeamActives(teamId, pageNo, pageSize, callback);
            }

            @Override
            protected void bindRow(VPDemandRecord item, SimpleListHolder holder) {
                // The three lines are the title, the start time from formatStartTime, and the
                // duration in hours wrapped in R.string.demand_decoration.
                holder.update(item.getTitle(), VolunteerKits.formatStartTime(item.getStartTime()),
                        getString(R.string.demand_decoration, NumberKits.parseNumber(item.getDuration(), NumberKits.EnumParseType.HOUR)));
            }
        };
        listKits.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                VPDemandRecord record = (VPDemandRecord) adapterItem.item();
                // Opens the screen by the record's help id, and for a result, so a confirmation
                // can refresh the list.
                VPConfirmDurationActivity.startMe(VPTeamActivity.this, record.getHelpId(), true, REQUEST_CONFIRM_DURATION);
            }
        });
        listKits.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // listKits is null while no team has loaded, and a result arriving then is ignored.
        if (requestCode == REQUEST_CONFIRM_DURATION && resultCode == RESULT_OK && listKits != null) {
            listKits.refresh();
        }
    }
}
