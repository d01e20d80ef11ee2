/*
 * Binds the common views of a chat message row to a NormalBaseViewHolder: avatar, host and admin
 * badges, name, level, text, and the row root under R.id.chat_item. GiftViewHolder's binding
 * extends this one. It calls this constructor before binding its own views and calls this unbind
 * after clearing them, so both target fields point to the same holder.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * Binder for ChatAdapter.NormalBaseViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class ChatAdapter$NormalBaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept apart from any subclass's own target field; each level checks and clears its own.
   */
  private ChatAdapter.NormalBaseViewHolder target;

  @UiThread
  public ChatAdapter$NormalBaseViewHolder_ViewBinding(final ChatAdapter.NormalBaseViewHolder target, View source) {
    this.target = target;

    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'iv_userhead'", RoundRectImageView.class);
    target.chat_item_host = Utils.findRequiredViewAsType(source, R.id.chat_item_host, "field 'chat_item_host'", ImageView.class);
    target.chat_item_admin = Utils.findRequiredViewAsType(source, R.id.chat_item_admin, "field 'chat_item_admin'", ImageView.class);
    target.chat_item_name = Utils.findRequiredViewAsType(source, R.id.chat_item_name, "field 'chat_item_name'", TextView.class);
    target.chat_item_level = Utils.findRequiredViewAsType(source, R.id.chat_item_level, "field 'chat_item_level'", TextView.class);
    target.tv_chatcontent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tv_chatcontent'", TextView.class);
    // The field itemRootView is filled from the id chat_item, so a row layout must use that id for
    // its root.
    target.itemRootView = Utils.findRequiredViewAsType(source, R.id.chat_item, "field 'itemRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.NormalBaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_userhead = null;
    target.chat_item_host = null;
    target.chat_item_admin = null;
    target.chat_item_name = null;
    target.chat_item_level = null;
    target.tv_chatcontent = null;
    target.itemRootView = null;
  }
}
