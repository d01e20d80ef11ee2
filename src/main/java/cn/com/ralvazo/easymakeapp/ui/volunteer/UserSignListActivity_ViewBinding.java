/*
 * Binds UserSignListActivity's refresh layout, list and loading image fields, plus its back and
 * sign handlers, to views in its layout. The constructor looks up each required view by id and
 * casts it to the field's type; the back and sign views get debouncing click listeners and are
 * kept here. unbind nulls the activity's fields, removes both listeners and clears its own
 * references, and it may run only once.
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

public class UserSignListActivity_ViewBinding implements Unbinder {
  private UserSignListActivity target;

  private View ivBackView;

  private View tvSignView;

  @UiThread
  public UserSignListActivity_ViewBinding(UserSignListActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignListActivity_ViewBinding(final UserSignListActivity target, View source) {
    this.target = target;

    View view;
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // A sign tap reaches UserSignListActivity.sign, which opens the sign entry screen.
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'sign'");
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignListActivity target = this.target;
    // The target being null means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mIvLoading = null;

    // Detaching the listeners stops these views from keeping the activity reachable through its
    // handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
  }
}
