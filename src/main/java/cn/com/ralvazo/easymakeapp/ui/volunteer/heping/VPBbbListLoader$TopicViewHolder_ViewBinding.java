/*
 * Binds the four TextViews of a topic row to the fields of VPBbbListLoader.TopicViewHolder by view
 * id, and unbind sets those fields back to null.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for VPBbbListLoader.TopicViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VPBbbListLoader$TopicViewHolder_ViewBinding implements Unbinder {
  private VPBbbListLoader.TopicViewHolder target;

  @UiThread
  public VPBbbListLoader$TopicViewHolder_ViewBinding(final VPBbbListLoader.TopicViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception that names the field when the id is missing
    // from the row or the view is not a TextView.
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mTvTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'mTvTopicTime'", TextView.class);
    target.mTvHasReplyHint = Utils.findRequiredViewAsType(source, R.id.tv_has_reply_hint, "field 'mTvHasReplyHint'", TextView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPBbbListLoader.TopicViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer holds the holder even while the fields
    // are being reset.
    this.target = null;

    target.mTvTopicTitle = null;
    target.mTvTopicTime = null;
    target.mTvHasReplyHint = null;
    target.mTvCategoryName = null;
  }
}
