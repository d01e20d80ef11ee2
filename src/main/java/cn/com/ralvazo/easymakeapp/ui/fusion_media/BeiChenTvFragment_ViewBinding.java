/*
 * Fills BeiChenTvFragment's loading view and RecyclerView from the source view and keeps the
 * fragment until unbind. unbind then nulls both fields.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for BeiChenTvFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class BeiChenTvFragment_ViewBinding implements Unbinder {
  private BeiChenTvFragment target;

  @UiThread
  public BeiChenTvFragment_ViewBinding(final BeiChenTvFragment target, View source) {
    this.target = target;

    // Throws if iv_loading is absent or is not a LoadingImageView, with the field name in the
    // message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loading'", LoadingImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeiChenTvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rv = null;
  }
}
