/*
 * Binds MyVolunteerServiceRecordActivity's views. The constructor finds the loading image,
 * pull-to-refresh layout and RecyclerView in the source view and stores them in the activity's
 * fields. It also wires the back button to target.back through a debouncing click listener. unbind
 * reverses this once, nulling the fields and detaching the listener.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class MyVolunteerServiceRecordActivity_ViewBinding implements Unbinder {
  private MyVolunteerServiceRecordActivity target;

  /**
   * Held only so unbind can remove the click listener from the back button.
   */
  private View mBackView;

  @UiThread
  public MyVolunteerServiceRecordActivity_ViewBinding(MyVolunteerServiceRecordActivity target) {
    // Binding against the window's decor view searches the whole activity layout for the ids
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVolunteerServiceRecordActivity_ViewBinding(final MyVolunteerServiceRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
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
    MyVolunteerServiceRecordActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mPtrFrameLayout = null;
    target.mRvList = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
