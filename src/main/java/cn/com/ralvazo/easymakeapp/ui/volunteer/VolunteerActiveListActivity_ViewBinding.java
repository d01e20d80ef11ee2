/*
 * Wires a VolunteerActiveListActivity to its views. The constructor looks up four views into the
 * activity's fields. It attaches debounced click listeners to four more views, which forward to
 * back, search and switchBtn. Those four views are also kept in this object's fields so that
 * unbind can detach them later. unbind may run only once: it nulls the activity's view fields and
 * clears each listener.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VolunteerActiveListActivity_ViewBinding implements Unbinder {
  private VolunteerActiveListActivity target;

  private View view2131165441;

  private View view2131165548;

  private View view2131165776;

  private View view2131165765;

  @UiThread
  public VolunteerActiveListActivity_ViewBinding(VolunteerActiveListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set for the required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerActiveListActivity_ViewBinding(final VolunteerActiveListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvMyActive = Utils.findRequiredViewAsType(source, R.id.tv_my_active, "field 'mTvMyActive'", TextView.class);
    target.mViewMyActiveUnderline = Utils.findRequiredView(source, R.id.view_my_active_underline, "field 'mViewMyActiveUnderline'");
    target.mTvAllActive = Utils.findRequiredViewAsType(source, R.id.tv_all_active, "field 'mTvAllActive'", TextView.class);
    target.mViewAllActiveUnderline = Utils.findRequiredView(source, R.id.view_all_active_underline, "field 'mViewAllActiveUnderline'");
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the member in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131165441 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap triggers back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view2131165548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.search(clicked);
      }
    });
    // Both tab rows call the same switchBtn handler, and the clicked view is passed in so one
    // method can serve both.
    view = Utils.findRequiredView(source, R.id.rela_my_active, "method 'switchBtn'");
    view2131165776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_all_active, "method 'switchBtn'");
    view2131165765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchBtn(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerActiveListActivity target = this.target;
    // A second unbind fails here immediately instead of failing later on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call hits the state check above.
    this.target = null;

    target.mTvMyActive = null;
    target.mViewMyActiveUnderline = null;
    target.mTvAllActive = null;
    target.mViewAllActiveUnderline = null;

    // Each anonymous listener captures target, so each one is removed to stop the views from
    // keeping the activity reachable.
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165548.setOnClickListener(null);
    view2131165548 = null;
    view2131165776.setOnClickListener(null);
    view2131165776 = null;
    view2131165765.setOnClickListener(null);
    view2131165765 = null;
  }
}
