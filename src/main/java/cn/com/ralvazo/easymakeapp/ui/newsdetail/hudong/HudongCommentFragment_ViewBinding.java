/*
 * Binds the comment fragment's pull-to-refresh frame, comment ListView and loading image from the
 * source view, and clears them on unbind. Unbind works once, after which the binder holds no
 * reference to the fragment.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Binder for HudongCommentFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class HudongCommentFragment_ViewBinding implements Unbinder {
  private HudongCommentFragment target;

  @UiThread
  public HudongCommentFragment_ViewBinding(final HudongCommentFragment target, View source) {
    this.target = target;

    // These are required typed lookups: a missing id or other view class ends binding with an
    // exception naming the field.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", ListView.class);
    // The loading image here uses iv_comment_loading, not the iv_loading id other screens bind.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_comment_loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mLvComment = null;
    target.mLoading = null;
  }
}
