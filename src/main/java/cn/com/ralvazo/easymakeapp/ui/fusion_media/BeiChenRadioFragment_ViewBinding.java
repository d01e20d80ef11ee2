/*
 * Connects BeiChenRadioFragment's three view fields to the views in its layout and clears them
 * again on unbind.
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

import com.chanven.lib.cptr.PtrFrameLayout;

public class BeiChenRadioFragment_ViewBinding implements Unbinder {
  private BeiChenRadioFragment target;

  @UiThread
  public BeiChenRadioFragment_ViewBinding(BeiChenRadioFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loading'", LoadingImageView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeiChenRadioFragment target = this.target;
    // A second call throws because target is cleared by the first; the fragment's fields are then
    // nulled, which its own null checks on ptr detect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.ptr = null;
    target.rv = null;
  }
}
