/*
 * Sets EditChannelActivity's channel RecyclerView from the source view. unbind drops the activity
 * and nulls that field.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for EditChannelActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class EditChannelActivity_ViewBinding implements Unbinder {
  private EditChannelActivity target;

  @UiThread
  public EditChannelActivity_ViewBinding(final EditChannelActivity target, View source) {
    this.target = target;

    target.mRvChannels = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditChannelActivity target = this.target;
    // Throws on a second call, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChannels = null;
  }
}
