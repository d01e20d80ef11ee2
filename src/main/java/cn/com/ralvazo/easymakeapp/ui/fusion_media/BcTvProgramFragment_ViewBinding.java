/*
 * Looks up the fragment's loading view, list and title by view id and stores them in its fields,
 * then sets those fields back to null on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class BcTvProgramFragment_ViewBinding implements Unbinder {
  private BcTvProgramFragment target;

  @UiThread
  public BcTvProgramFragment_ViewBinding(BcTvProgramFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of that type under source; the quoted text
    // names the field in the failure message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loading'", LoadingImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvProgramName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BcTvProgramFragment target = this.target;
    // Unbinding is allowed once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rv = null;
    target.tvProgramName = null;
  }
}
