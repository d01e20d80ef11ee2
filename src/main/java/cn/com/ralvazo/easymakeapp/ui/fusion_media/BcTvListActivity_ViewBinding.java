/*
 * Looks up the activity's loading view, refresh frame and list by view id and stores them in its
 * fields, then sets those fields back to null on unbind.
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

public class BcTvListActivity_ViewBinding implements Unbinder {
  private BcTvListActivity target;

  @UiThread
  public BcTvListActivity_ViewBinding(BcTvListActivity target) {
    // Without an explicit root view, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BcTvListActivity_ViewBinding(BcTvListActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of that type under source; the quoted text
    // names the field in the failure message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loading'", LoadingImageView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrFrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BcTvListActivity target = this.target;
    // Unbinding is allowed once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null is what the activity's ptr != null checks guard against.
    target.loading = null;
    target.ptr = null;
    target.rv = null;
  }
}
