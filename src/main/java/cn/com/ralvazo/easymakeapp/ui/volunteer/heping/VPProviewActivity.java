/*
 * Lists all volunteer projects page by page, passing 0 for both category and status so that no
 * filter applies. Rows show only the project name. Tapping a row opens VpProviewDetailActivity by
 * that project's id.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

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
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectListResponse;

/**
 * The volunteer projects showcase (all categories and states); a project opens its detail.
 */
public class VPProviewActivity extends BaseActivity {

    /**
     * category and status 0: no filter.
     */
    static final int ALL = 0;

    /**
     * Built in setupLayout as an anonymous kits subclass with inline request and bindRow.
     */
    SimplePageRvListKits<ProjectListResponse.ProjectListResult> listKits;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        ((EMActionBar) findViewById(R.id.actionBar)).setAbTitle(getString(R.string.vp_proview_title));
        listKits = new SimplePageRvListKits<ProjectListResponse.ProjectListResult>(this, (EMPtrFrameLayout) findViewById(R.id.ptr),
                (RecyclerView) findViewById(R.id.rv_list), (LoadingImageView) findViewById(R.id.iv_loading)) {
            @Override
            protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
                // ALL is passed as both the category argument and the status argument.
                return EMVolunteerPeace.loadProjectList(ALL, ALL, pageNo, pageSize, callback);
            }

            @Override
            protected void bindRow(ProjectListResponse.ProjectListResult item, SimpleListHolder holder) {
                // Only the name line is filled; the second and third lines are null.
                holder.update(item.getProjectName(), null, null);
            }
        };
        listKits.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                ProjectListResponse.ProjectListResult project = (ProjectListResponse.ProjectListResult) adapterItem.item();
                // The cast matches the list's element type; only the project id is passed on.
                VpProviewDetailActivity.startMe(VPProviewActivity.this, project.getProjectId());
            }
        });
        listKits.init();
    }
}
