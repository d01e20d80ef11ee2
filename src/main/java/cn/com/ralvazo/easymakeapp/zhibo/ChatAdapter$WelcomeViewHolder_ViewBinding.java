/*
 * Binds the single welcome text view of a WelcomeViewHolder chat row and nulls it on unbind. The
 * row layout must have a TextView under chat_item_welcome, or the constructor fails naming the
 * field. unbind can run only once; a second call throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for ChatAdapter.WelcomeViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class ChatAdapter$WelcomeViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.WelcomeViewHolder target;

  @UiThread
  public ChatAdapter$WelcomeViewHolder_ViewBinding(final ChatAdapter.WelcomeViewHolder target, View source) {
    this.target = target;

    target.chat_item_welcome = Utils.findRequiredViewAsType(source, R.id.chat_item_welcome, "field 'chat_item_welcome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.WelcomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_item_welcome = null;
  }
}
