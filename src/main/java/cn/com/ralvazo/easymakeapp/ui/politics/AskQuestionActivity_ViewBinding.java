/*
 * Binds AskQuestionActivity's question list and loading image from the source view, and nulls both
 * on unbind, which is allowed once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for AskQuestionActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    // A missing rv_list or iv_loading id, or a view of another type, fails binding with an
    // exception naming the field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a repeated unbind throw.
    this.target = null;

    target.mRvList = null;
    target.mIvLoading = null;
  }
}
