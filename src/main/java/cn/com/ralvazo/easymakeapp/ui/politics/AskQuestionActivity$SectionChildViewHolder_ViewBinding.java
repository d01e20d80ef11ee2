/*
 * Binds a section child row of AskQuestionActivity to its single AutoSizeTextView and releases it
 * on unbind, which may run once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.AutoSizeTextView;

/**
 * Binder for AskQuestionActivity.SectionChildViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class AskQuestionActivity$SectionChildViewHolder_ViewBinding implements Unbinder {
  private AskQuestionActivity.SectionChildViewHolder target;

  @UiThread
  public AskQuestionActivity$SectionChildViewHolder_ViewBinding(final AskQuestionActivity.SectionChildViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the row layout lacks astv_section_child or holds
    // another view type under it.
    target.mAstvSectionChild = Utils.findRequiredViewAsType(source, R.id.astv_section_child, "field 'mAstvSectionChild'", AutoSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity.SectionChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind throws here instead of nulling again.
    this.target = null;

    target.mAstvSectionChild = null;
  }
}
