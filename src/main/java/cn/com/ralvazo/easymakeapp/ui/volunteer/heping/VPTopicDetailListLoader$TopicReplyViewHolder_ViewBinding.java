/*
 * Fills the reply row holder's six view fields by id from the row view and sets them back to null
 * on unbind; no click handlers are attached. The holder's fields can be used only between
 * construction and unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * Binder for VPTopicDetailListLoader.TopicReplyViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VPTopicDetailListLoader$TopicReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder's fields; null after unbind, which marks the binding as
   * already cleared.
   */
  private VPTopicDetailListLoader.TopicReplyViewHolder target;

  @UiThread
  public VPTopicDetailListLoader$TopicReplyViewHolder_ViewBinding(final VPTopicDetailListLoader.TopicReplyViewHolder target, View source) {
    this.target = target;

    // Throws when the id is not found or the view is not of the given class; the quoted text names
    // the field in that exception's message.
    target.mRrivHeadImg = Utils.findRequiredViewAsType(source, R.id.rriv_headimg, "field 'mRrivHeadImg'", RoundRectImageView.class);
    target.mTvVolunteerName = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_name, "field 'mTvVolunteerName'", TextView.class);
    target.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mTvReplyTime'", TextView.class);
    target.mTvSetBestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_set_best_answer, "field 'mTvSetBestAnswer'", TextView.class);
    target.mTvReplyDetail = Utils.findRequiredViewAsType(source, R.id.tv_reply_detail, "field 'mTvReplyDetail'", TextView.class);
    target.mTvBestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_best_answer, "field 'mTvBestAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPTopicDetailListLoader.TopicReplyViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the holder is released even though its own
    // references are reset next.
    this.target = null;

    target.mRrivHeadImg = null;
    target.mTvVolunteerName = null;
    target.mTvReplyTime = null;
    target.mTvSetBestAnswer = null;
    target.mTvReplyDetail = null;
    target.mTvBestAnswer = null;
  }
}
