/*
 * Binds CollectNewsFragment's pull-to-refresh frame, list and loading image to views looked up
 * under the source root, and nulls them again in unbind. The fragment may only be unbound once; a
 * repeated call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Binder for CollectNewsFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class CollectNewsFragment_ViewBinding implements Unbinder {
  private CollectNewsFragment target;

  @UiThread
  public CollectNewsFragment_ViewBinding(final CollectNewsFragment target, View source) {
    this.target = target;

    // These lookups are required: if the inflated layout lacks an id or holds another view type,
    // binding fails with an exception quoting the field description.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the stored reference can be cleared before the fields are.
    CollectNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRvList = null;
    target.mLoadingView = null;
  }
}
