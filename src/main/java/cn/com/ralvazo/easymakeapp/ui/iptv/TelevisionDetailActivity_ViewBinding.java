/*
 * Finds the IPTVVideoView2 under a root view, stores it in the activity's videoView field, and
 * nulls that field on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for TelevisionDetailActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class TelevisionDetailActivity_ViewBinding implements Unbinder {
  private TelevisionDetailActivity target;

  @UiThread
  public TelevisionDetailActivity_ViewBinding(final TelevisionDetailActivity target, View source) {
    this.target = target;

    // Fails at once if source has no view with this id or the view is not an IPTVVideoView2. The
    // quoted field name goes into the error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", IPTVVideoView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelevisionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call throws.
    this.target = null;

    target.videoView = null;
  }
}
