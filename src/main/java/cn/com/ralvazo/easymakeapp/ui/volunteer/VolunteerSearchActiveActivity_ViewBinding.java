/*
 * Connects the activity search screen's keyword field and clear button to its activity. The
 * constructor fills the two fields and sends debounced clicks on the clear button to delTest.
 * unbind clears the fields and detaches the listener, and may be called only once.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VolunteerSearchActiveActivity_ViewBinding implements Unbinder {
  private VolunteerSearchActiveActivity target;

  private View view2131165452;

  @UiThread
  public VolunteerSearchActiveActivity_ViewBinding(VolunteerSearchActiveActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerSearchActiveActivity_ViewBinding(final VolunteerSearchActiveActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
    // One view serves as both the mBtnClear field and the click target, so a single lookup fills
    // both.
    view = Utils.findRequiredView(source, R.id.iv_clean_edit, "field 'mBtnClear' and method 'delTest'");
    target.mBtnClear = view;
    view2131165452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delTest(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VolunteerSearchActiveActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeywords = null;
    target.mBtnClear = null;

    view2131165452.setOnClickListener(null);
    view2131165452 = null;
  }
}
