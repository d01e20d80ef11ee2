/*
 * Shows one project's detail screen. startMe passes the project id as an extra, setupLayout reads
 * it back, sizes the header image, and fetches the detail while a progress dialog is shown. On
 * success the result is bound to the data-binding layout and its image is loaded. The
 * ongoing-activities button then opens a list for the same project.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpProviewDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse;

public class VpProviewDetailActivity extends BaseActivity {

    ImageView mIvProjectImage;
    ActivityVpProviewDetailBinding binding;
    int projectId;

    public static final void startMe(Activity activity, int projectId) {
        Intent intent = new Intent(activity, VpProviewDetailActivity.class);
        // The key must match the one read in setupLayout.
        intent.putExtra("projectId", projectId);

        activity.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        // No layout id is returned here because setMyContentView installs the content through data
        // binding.
        return 0;
    }

    @Override
    protected void setMyContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vp_proview_detail);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // The value is -1 when the extra is missing.
        projectId = getIntent().getIntExtra("projectId", -1);

        mIvProjectImage = (ImageView) findViewById(R.id.iv_project_image);
        // Keeps a 750:382 aspect ratio based on screen width. For example, a 1080 px wide screen
        // gives 1080 × 382 / 750 = 550 px, since integer division truncates 550.08.
        mIvProjectImage.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels
                * 382 / 750;

        DialogKits.get(this).showProgressDialog(null);
        EMVolunteerPeace.loadProjectDetail(projectId, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<ProjectDetailResponse.ProjectDetailResult>() {
            @Override
            public void onComplete(ProjectDetailResponse.ProjectDetailResult data, IError error) {
                // The dialog is closed before branching, so it closes on both success and error.
                DialogKits.get(VpProviewDetailActivity.this).dismissProgress();
                if (error != null) {
                    ErrorKits.showError(VpProviewDetailActivity.this, error
                            , getString(R.string.err_not_network));
                } else {
                    // Binds the whole result to the layout; the image is loaded separately with a
                    // default placeholder.
                    binding.setResult(data);

                    ImageLoadKits.loadImage(VpProviewDetailActivity.this, data.getImage()
                            , mIvProjectImage, R.drawable.videolist_def, false);
                }
            }
        }));
    }

    /**
     * Takes a View so it can serve as a click handler; it opens the ongoing activities for the
     * projectId read in setupLayout.
     */
    public void checkOngoingActivities(View v) {
        VPOngoingActivitiesActivity.startMe(this, projectId);
    }
}
