/*
 * Extends the shared chat row binding with the gift image and gift count of a GiftViewHolder. The
 * super constructor binds the common row views first, and then the two gift views are added.
 * unbind clears them before handing on to the parent's unbind.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for ChatAdapter.GiftViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class ChatAdapter$GiftViewHolder_ViewBinding extends ChatAdapter$NormalBaseViewHolder_ViewBinding {
  private ChatAdapter.GiftViewHolder target;

  @UiThread
  public ChatAdapter$GiftViewHolder_ViewBinding(final ChatAdapter.GiftViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.GiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_gift = null;
    target.tv_gift_num = null;

    // Runs last so that the parent clears its own fields and target; without it the shared row
    // views would stay bound.
    super.unbind();
  }
}
