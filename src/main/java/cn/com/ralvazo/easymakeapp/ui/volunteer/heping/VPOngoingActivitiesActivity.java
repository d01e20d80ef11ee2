/*
 * Lists the ongoing activities of one project, paged through EMVolunteerPeace with the project id
 * the caller supplied. startMe puts the id into the intent, and setupLayout reads it back and
 * captures it in the anonymous list kits' request. Each row shows the activity title above its
 * start and end times joined by " - ".
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesResponse;

/**
 * The activities going on in one volunteer project, with their time spans.
 */
public class VPOngoingActivitiesActivity extends BaseActivity {

    /**
     * Intent key for the project id; startMe writes it and setupLayout reads it.
     */
    static final String EXTRA_PROJECT_ID = "projectId";

    SimplePageRvListKits<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult> listKits;

    /**
     * Starts the screen without a result; the id travels only as an int extra.
     */
    public static void startMe(Activity activity, int projectId) {
        Intent intent = new Intent(activity, VPOngoingActivitiesActivity.class);
        intent.putExtra(EXTRA_PROJECT_ID, projectId);
        activity.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing, for example when the screen is started
        // without startMe. The variable is final so the anonymous request can capture it.
        final int projectId = getIntent().getIntExtra(EXTRA_PROJECT_ID, 0);
        ((EMActionBar) findViewById(R.id.actionBar)).setAbTitle(getString(R.string.vp_ongoing_title));
        listKits = new SimplePageRvListKits<ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult>(this, (EMPtrFrameLayout) findViewById(R.id.ptr),
                (RecyclerView) findViewById(R.id.rv_list), (LoadingImageView) findViewById(R.id.iv_loading)) {
            @Override
            protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
                // Every page request sends the same captured projectId together with the page
                // values supplied by the kits.
                return EMVolunteerPeace.loadProjectActivities(projectId, pageNo, pageSize, callback);
            }

            @Override
            protected void bindRow(ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult item, SimpleListHolder holder) {
                // Both ends go through formatStartTime, giving a second line of the form "<start>
                // - <end>" and no third line.
                holder.update(item.getTitle(), VolunteerKits.formatStartTime(item.getStartTime()) + " - "
                        + VolunteerKits.formatStartTime(item.getEndTime()), null);
            }
        };
        listKits.init();
    }
}
