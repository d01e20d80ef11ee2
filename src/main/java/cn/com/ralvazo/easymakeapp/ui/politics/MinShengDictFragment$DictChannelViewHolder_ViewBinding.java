/*
 * Fills the text and image fields of a MinShengDictFragment.DictChannelViewHolder from its item
 * view, and empties them in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for MinShengDictFragment.DictChannelViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MinShengDictFragment$DictChannelViewHolder_ViewBinding implements Unbinder {
  private MinShengDictFragment.DictChannelViewHolder target;

  @UiThread
  public MinShengDictFragment$DictChannelViewHolder_ViewBinding(final MinShengDictFragment.DictChannelViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the named class; a missing or
    // mismatched view throws IllegalStateException naming the field.
    target.mTvDictChannelItem = Utils.findRequiredViewAsType(source, R.id.tv_dict_channel_item, "field 'mTvDictChannelItem'", TextView.class);
    target.mIvDictChannelItem = Utils.findRequiredViewAsType(source, R.id.iv_dict_channel_item, "field 'mIvDictChannelItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengDictFragment.DictChannelViewHolder target = this.target;
    // A bound instance can be unbound once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDictChannelItem = null;
    target.mIvDictChannelItem = null;
  }
}
