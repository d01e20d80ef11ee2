/*
 * Fills seven view fields of a NewestCommentAdapter.QuestionViewHolder from one item view: title,
 * source and time text, three images and the item's LinearLayout. The constructor runs every
 * lookup at once, so either the holder is complete or construction fails; unbind nulls all seven.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for NewestCommentAdapter.QuestionViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class NewestCommentAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private NewestCommentAdapter.QuestionViewHolder target;

  @UiThread
  public NewestCommentAdapter$QuestionViewHolder_ViewBinding(final NewestCommentAdapter.QuestionViewHolder target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class, throwing
    // IllegalStateException with the quoted field name when the view is absent or mistyped.
    target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mTvMessageItemSource = Utils.findRequiredViewAsType(source, R.id.tv_message_item_source, "field 'mTvMessageItemSource'", TextView.class);
    target.mTvMessageItemTime = Utils.findRequiredViewAsType(source, R.id.tv_message_item_time, "field 'mTvMessageItemTime'", TextView.class);
    target.mIvMessageItemReply = Utils.findRequiredViewAsType(source, R.id.iv_message_item_reply, "field 'mIvMessageItemReply'", ImageView.class);
    target.mIvMessageItemTimeout = Utils.findRequiredViewAsType(source, R.id.iv_message_item_timeout, "field 'mIvMessageItemTimeout'", ImageView.class);
    target.mIvMessageItemImg = Utils.findRequiredViewAsType(source, R.id.iv_message_item_img, "field 'mIvMessageItemImg'", ImageView.class);
    // The row layout's id is item_message, while its field is named mLineMessage.
    target.mLineMessage = Utils.findRequiredViewAsType(source, R.id.item_message, "field 'mLineMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestCommentAdapter.QuestionViewHolder target = this.target;
    // A second unbind fails here, as the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls are written to the holder captured above, not to this binder's cleared field.
    target.mTvMessageTitle = null;
    target.mTvMessageItemSource = null;
    target.mTvMessageItemTime = null;
    target.mIvMessageItemReply = null;
    target.mIvMessageItemTimeout = null;
    target.mIvMessageItemImg = null;
    target.mLineMessage = null;
  }
}
