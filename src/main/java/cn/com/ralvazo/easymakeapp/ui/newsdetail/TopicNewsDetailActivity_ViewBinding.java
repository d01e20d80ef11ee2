/*
 * Wires TopicNewsDetailActivity's action bar, detail list and loading image to views found under
 * the source root, and nulls them on unbind. The target stays referenced from construction until
 * that one allowed unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for TopicNewsDetailActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class TopicNewsDetailActivity_ViewBinding implements Unbinder {
  private TopicNewsDetailActivity target;

  @UiThread
  public TopicNewsDetailActivity_ViewBinding(final TopicNewsDetailActivity target, View source) {
    this.target = target;

    // Lookups are required and typed; a missing id or a view of another class stops binding with
    // an exception quoting the field.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder forgets its target before clearing the fields, so a second unbind throws.
    this.target = null;

    target.mActionBar = null;
    target.mRvDetail = null;
    target.mLoading = null;
  }
}
