/*
 * Binds the operation bar's views under a given root view into OperationBar's fields and routes
 * six clickable views to its handlers through debouncing listeners. Each clickable view is also
 * kept in a private field so unbind can detach its listener. unbind clears the bar's fields as
 * well and may be called only once per instance.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class OperationBar_ViewBinding implements Unbinder {
  /**
   * OperationBar being bound; it is null after unbind, which marks the binding as cleared.
   */
  private OperationBar target;

  /**
   * Collection view, kept so unbind can detach its listener; the next five fields do the same for
   * like, comment, edit-comment, back and share.
   */
  private View view2131165456;

  private View view2131165494;

  private View view2131165457;

  private View view2131165978;

  private View view2131165441;

  private View view2131165554;

  @UiThread
  public OperationBar_ViewBinding(final OperationBar target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and it throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mCollection' and method 'collection'");
    target.mCollection = view;
    view2131165456 = view;
    // Debouncing drops repeat taps that arrive before the main thread's next message, and
    // OperationBar's own request guard covers slower repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mLike' and method 'like'");
    target.mLike = view;
    view2131165494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like(p0);
      }
    });
    // The count labels are display-only and get no listener.
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mComment' and method 'lickComment'");
    target.mComment = view;
    view2131165457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lickComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_comment, "field 'mEditComment' and method 'comment'");
    // The cast is checked separately, so the listener goes on the found view while the field gets
    // the TextView type; a view of another class throws here.
    target.mEditComment = Utils.castView(view, R.id.tv_edit_comment, "field 'mEditComment'", TextView.class);
    view2131165978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment(p0);
      }
    });
    // The back view is looked up as required, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    target.mBack = view;
    view2131165441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Share has no field in OperationBar, so this view is held only here, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    view2131165554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationBar target = this.target;
    // Fails fast on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollection = null;
    target.mLike = null;
    target.mTvLikeCount = null;
    target.mTvCommentCount = null;
    target.mComment = null;
    target.mEditComment = null;
    target.mBack = null;

    // Detaching each listener drops that listener's reference back to the OperationBar.
    view2131165456.setOnClickListener(null);
    view2131165456 = null;
    view2131165494.setOnClickListener(null);
    view2131165494 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
    view2131165978.setOnClickListener(null);
    view2131165978 = null;
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165554.setOnClickListener(null);
    view2131165554 = null;
  }
}
