/*
 * Binds a RadioFragment.ChannelHolder's icon, title and subtitle fields to the views in one
 * channel row, and keeps the holder as target. unbind nulls the three fields after dropping the
 * target, and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for RadioFragment.ChannelHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class RadioFragment$ChannelHolder_ViewBinding implements Unbinder {
  private RadioFragment.ChannelHolder target;

  @UiThread
  public RadioFragment$ChannelHolder_ViewBinding(final RadioFragment.ChannelHolder target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type raises an exception that names the field, so a
    // layout change fails at bind time.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_radio_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFragment.ChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
