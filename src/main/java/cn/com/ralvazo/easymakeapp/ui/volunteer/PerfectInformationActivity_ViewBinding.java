/*
 * Binds PerfectInformationActivity's form views and click handlers in one pass over the source
 * view. Each clickable view is looked up once, cast to TextView where it has a field, and stored
 * in the activity and in a private field here. It then gets a debouncing listener that forwards to
 * submit, singleChoose, multiChoose, uploadOneInchPhoto or back. The contact input, sex and
 * birth-date texts, progress bar, row layouts and loading image are only assigned. unbind may run
 * once; it nulls every activity field, then detaches and drops each stored clickable view.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; the activity does not
   * see them.
   */
  private View mSubmitView;

  private View mNationView;

  private View mPoliticalStatusView;

  private View mHighestEducationView;

  private View mCareerView;

  private View mOneInchPhotoView;

  private View mVolunteerLabelView;

  private View mSpecialServiceView;

  private View mYouthVolunteerRelationshipView;

  private View mRedCrossUnitView;

  private View mBackView;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view, so every id below must be present somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names both the field
    // and the method, so the failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
    // castView checks the found view against TextView before storing it, so changing the layout to
    // another widget type fails here rather than later.
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    mSubmitView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap reaches submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The contact input, sex and birth-date texts are only assigned; no handler is wired to them
    // here.
    target.mEtContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'mEtContactInformation'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'mTvDateOfBirth'", TextView.class);
    // Nation, political status, highest education and career all forward to singleChoose, so that
    // method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'mTvNation' and method 'singleChoose'");
    target.mTvNation = Utils.castView(view, R.id.tv_nation, "field 'mTvNation'", TextView.class);
    mNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_political_status, "field 'mTvPoliticalStatus' and method 'singleChoose'");
    target.mTvPoliticalStatus = Utils.castView(view, R.id.tv_political_status, "field 'mTvPoliticalStatus'", TextView.class);
    mPoliticalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_highest_education, "field 'mTvHighestEducation' and method 'singleChoose'");
    target.mTvHighestEducation = Utils.castView(view, R.id.tv_highest_education, "field 'mTvHighestEducation'", TextView.class);
    mHighestEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_career, "field 'mTvCareer' and method 'singleChoose'");
    target.mTvCareer = Utils.castView(view, R.id.tv_career, "field 'mTvCareer'", TextView.class);
    mCareerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    // The photo row is the only view routed to uploadOneInchPhoto.
    view = Utils.findRequiredView(source, R.id.tv_one_inch_photo, "field 'mTvOneInchPhoto' and method 'uploadOneInchPhoto'");
    target.mTvOneInchPhoto = Utils.castView(view, R.id.tv_one_inch_photo, "field 'mTvOneInchPhoto'", TextView.class);
    mOneInchPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadOneInchPhoto(p0);
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    // The volunteer label and special service texts share multiChoose and are likewise told apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_volunteer_label, "field 'mTvVolunteerLabel' and method 'multiChoose'");
    target.mTvVolunteerLabel = Utils.castView(view, R.id.tv_volunteer_label, "field 'mTvVolunteerLabel'", TextView.class);
    mVolunteerLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_service, "field 'mTvSpecialService' and method 'multiChoose'");
    target.mTvSpecialService = Utils.castView(view, R.id.tv_special_service, "field 'mTvSpecialService'", TextView.class);
    mSpecialServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiChoose(p0);
      }
    });
    // The row layout gets no listener; only the text inside it, bound next, routes to
    // singleChoose.
    target.mRelaYouthVolunteerRelationship = Utils.findRequiredViewAsType(source, R.id.rela_youth_volunteer_relationship, "field 'mRelaYouthVolunteerRelationship'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_youth_volunteer_relationship, "field 'mTvYouthVolunteerRelationship' and method 'singleChoose'");
    target.mTvYouthVolunteerRelationship = Utils.castView(view, R.id.tv_youth_volunteer_relationship, "field 'mTvYouthVolunteerRelationship'", TextView.class);
    mYouthVolunteerRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    // The red cross unit row follows the same pattern: the layout is assigned without a listener
    // and its text forwards to singleChoose.
    target.mRelaRedCrossUnit = Utils.findRequiredViewAsType(source, R.id.rela_red_cross_unit, "field 'mRelaRedCrossUnit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_red_cross_unit, "field 'mTvRedCrossUnit' and method 'singleChoose'");
    target.mTvRedCrossUnit = Utils.castView(view, R.id.tv_red_cross_unit, "field 'mTvRedCrossUnit'", TextView.class);
    mRedCrossUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleChoose(p0);
      }
    });
    // This loading image uses the id loading, not iv_loading.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mIvLoading'", LoadingImageView.class);
    // The back button has no field in the activity; only its method is bound, so its view is kept
    // solely in mBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // Clearing target before anything else makes any later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields sees null instead of the old views.
    target.mTvSubmit = null;
    target.mEtContactInformation = null;
    target.mTvSex = null;
    target.mTvDateOfBirth = null;
    target.mTvNation = null;
    target.mTvPoliticalStatus = null;
    target.mTvHighestEducation = null;
    target.mTvCareer = null;
    target.mTvOneInchPhoto = null;
    target.mPbLoading = null;
    target.mTvVolunteerLabel = null;
    target.mTvSpecialService = null;
    target.mRelaYouthVolunteerRelationship = null;
    target.mTvYouthVolunteerRelationship = null;
    target.mRelaRedCrossUnit = null;
    target.mTvRedCrossUnit = null;
    target.mIvLoading = null;

    // Each anonymous listener captures the final target parameter, so removing it stops the view
    // from keeping the activity reachable.
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
    mNationView.setOnClickListener(null);
    mNationView = null;
    mPoliticalStatusView.setOnClickListener(null);
    mPoliticalStatusView = null;
    mHighestEducationView.setOnClickListener(null);
    mHighestEducationView = null;
    mCareerView.setOnClickListener(null);
    mCareerView = null;
    mOneInchPhotoView.setOnClickListener(null);
    mOneInchPhotoView = null;
    mVolunteerLabelView.setOnClickListener(null);
    mVolunteerLabelView = null;
    mSpecialServiceView.setOnClickListener(null);
    mSpecialServiceView = null;
    mYouthVolunteerRelationshipView.setOnClickListener(null);
    mYouthVolunteerRelationshipView = null;
    mRedCrossUnitView.setOnClickListener(null);
    mRedCrossUnitView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
