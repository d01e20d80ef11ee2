/*
 * Binds a ReplyDialog's cancel text, confirm text and reply input to its fields, and sends taps on
 * the two texts to its cancel and sure methods. unbind clears those fields and click listeners
 * again. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must already be set. Each binding can be unbound once; a second unbind throws
 * IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ReplyDialog_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the dialog's fields; set to null on unbind, which also marks the
   * binding as cleared.
   */
  private ReplyDialog target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public ReplyDialog_ViewBinding(ReplyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDialog_ViewBinding(final ReplyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a rapid double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'sure'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
    // Throws if et_reply is missing or is not an EditText.
    target.mEtReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'mEtReply'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDialog target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here, before it touches
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;
    target.mEtReply = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
