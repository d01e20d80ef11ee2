/*
 * Finds the TV screen's video view by id, stores it in videoView, and clears it in unbind. The
 * one-argument form searches the window's decor view, so the content must already be set. A
 * missing id or wrong view type throws, naming the field, and a second unbind throws because
 * target is already null.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;

public class BcPlayTvActivity_ViewBinding implements Unbinder {
  private BcPlayTvActivity target;

  @UiThread
  public BcPlayTvActivity_ViewBinding(BcPlayTvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BcPlayTvActivity_ViewBinding(BcPlayTvActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", ListVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BcPlayTvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
