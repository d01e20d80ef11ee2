/*
 * Connects an AskQuestionActivity section header row to its icon, title, arrow and three
 * LinearLayout containers, all looked up under the row's view, and nulls the six fields on unbind.
 * The icon is bound as LoadingImageView and the arrow as a plain ImageView, so the layout must use
 * those classes. Unbind runs once per binder.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for AskQuestionActivity.SectionHeaderViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class AskQuestionActivity$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  private AskQuestionActivity.SectionHeaderViewHolder target;

  @UiThread
  public AskQuestionActivity$SectionHeaderViewHolder_ViewBinding(final AskQuestionActivity.SectionHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed; a missing id or a view of another class stops binding
    // with an exception quoting the field.
    target.mIvSectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_section_icon, "field 'mIvSectionIcon'", LoadingImageView.class);
    target.mTvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_section_title, "field 'mTvSectionTitle'", TextView.class);
    target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'mLineLayout'", LinearLayout.class);
    target.mIvSectionArrow = Utils.findRequiredViewAsType(source, R.id.iv_section_arrow, "field 'mIvSectionArrow'", ImageView.class);
    target.mLineSection = Utils.findRequiredViewAsType(source, R.id.line_section, "field 'mLineSection'", LinearLayout.class);
    target.mLineAskQuestionHeader = Utils.findRequiredViewAsType(source, R.id.line_ask_question_header, "field 'mLineAskQuestionHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity.SectionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any second unbind throws above.
    this.target = null;

    target.mIvSectionIcon = null;
    target.mTvSectionTitle = null;
    target.mLineLayout = null;
    target.mIvSectionArrow = null;
    target.mLineSection = null;
    target.mLineAskQuestionHeader = null;
  }
}
