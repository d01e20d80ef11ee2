/*
 * Connects MultiChooseDataActivity's annotated fields and click methods to views found under a
 * source view. iv_back calls back, tv_submit calls submit, and the recycler view is bound by type.
 * It keeps the two clickable views so unbind can detach their listeners and null out the
 * activity's fields. unbind works once and throws if called again.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MultiChooseDataActivity_ViewBinding implements Unbinder {
  private MultiChooseDataActivity target;

  private View view2131165441;

  private View view2131166118;

  @UiThread
  public MultiChooseDataActivity_ViewBinding(MultiChooseDataActivity target) {
    // Views are searched from the window's decor view, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiChooseDataActivity_ViewBinding(final MultiChooseDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131165441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submit'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131166118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    target.mRvMultiData = Utils.findRequiredViewAsType(source, R.id.rv_multi_data, "field 'mRvMultiData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChooseDataActivity target = this.target;
    // Clearing target first makes it the already-unbound flag for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSubmit = null;
    target.mRvMultiData = null;

    // The click listeners capture target, so they are detached before the view references are
    // dropped.
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131166118.setOnClickListener(null);
    view2131166118 = null;
  }
}
