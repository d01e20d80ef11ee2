/*
 * Binds InterestManageActivity's annotated fields to views found by id under a root view, and
 * connects both finish buttons to cancelEdit. The one-argument constructor uses the window's decor
 * view as that root, so the activity's layout must already be set. The two button views are also
 * kept here so that unbind can detach their listeners. unbind nulls every bound field and may run
 * only once.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.WordWrapLayout;

public class InterestManageActivity_ViewBinding implements Unbinder {
  private InterestManageActivity target;

  private View viewBtnFinishInter;

  private View viewBtnFinishNoInter;

  @UiThread
  public InterestManageActivity_ViewBinding(InterestManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestManageActivity_ViewBinding(final InterestManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail if the id is not found, and the description
    // string names the field or method in that failure's message.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.contentView = Utils.findRequiredView(source, R.id.sv_content, "field 'contentView'");
    view = Utils.findRequiredView(source, R.id.btn_finish_inter, "field 'mBtnFinishInter' and method 'cancelEdit'");
    target.mBtnFinishInter = view;
    viewBtnFinishInter = view;
    // A debouncing listener, so a second tap in quick succession is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_nointer, "field 'mBtnFinishNoInter' and method 'cancelEdit'");
    target.mBtnFinishNoInter = view;
    viewBtnFinishNoInter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEdit(p0);
      }
    });
    target.mInterestLayout = Utils.findRequiredViewAsType(source, R.id.layout_interest, "field 'mInterestLayout'", WordWrapLayout.class);
    target.mNoInterestLayout = Utils.findRequiredViewAsType(source, R.id.layout_nointerest, "field 'mNoInterestLayout'", WordWrapLayout.class);
    target.mNointerestView = Utils.findRequiredView(source, R.id.ll_nointerest, "field 'mNointerestView'");
    target.mInterestEmpty = Utils.findRequiredView(source, R.id.tv_interest_empty, "field 'mInterestEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestManageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.contentView = null;
    target.mBtnFinishInter = null;
    target.mBtnFinishNoInter = null;
    target.mInterestLayout = null;
    target.mNoInterestLayout = null;
    target.mNointerestView = null;
    target.mInterestEmpty = null;

    viewBtnFinishInter.setOnClickListener(null);
    viewBtnFinishInter = null;
    viewBtnFinishNoInter.setOnClickListener(null);
    viewBtnFinishNoInter = null;
  }
}
