/*
 * Fills CloudLiveMessagesFragment's list, loading-view and pull-layout fields from the given
 * source view, and keeps the target until unbind. unbind then nulls the same three fields so the
 * fragment no longer references those views.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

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
 * Binder for CloudLiveMessagesFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class CloudLiveMessagesFragment_ViewBinding implements Unbinder {
  private CloudLiveMessagesFragment target;

  @UiThread
  public CloudLiveMessagesFragment_ViewBinding(final CloudLiveMessagesFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvList'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudLiveMessagesFragment target = this.target;
    // The target is copied to a local and the field is nulled first, so a repeated unbind fails
    // fast here and never touches the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLoadingView = null;
    target.ptrFrameLayout = null;
  }
}
