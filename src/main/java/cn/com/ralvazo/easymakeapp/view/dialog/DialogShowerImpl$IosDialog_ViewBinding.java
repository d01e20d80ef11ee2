/*
 * Binds the four text views of DialogShowerImpl.IosDialog from a root view and sends clicks on the
 * positive and negative views to its positiveClick and negative methods through ButterKnife's
 * debouncing listeners. unbind undoes this once: it clears the target's fields and both listeners,
 * and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class DialogShowerImpl$IosDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private DialogShowerImpl.IosDialog target;

  private View view2131166070;

  private View view2131166047;

  @UiThread
  public DialogShowerImpl$IosDialog_ViewBinding(final DialogShowerImpl.IosDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the view is missing or has
    // another type, so the layout passed in must contain all four ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'mTvPositive' and method 'positiveClick'");
    target.mTvPositive = Utils.castView(view, R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    // Kept so unbind can remove this listener later.
    view2131166070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positiveClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'mTvNegative' and method 'negative'");
    target.mTvNegative = Utils.castView(view, R.id.tv_negative, "field 'mTvNegative'", TextView.class);
    view2131166047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.negative(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShowerImpl.IosDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call is caught by the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvPositive = null;
    target.mTvNegative = null;

    view2131166070.setOnClickListener(null);
    view2131166070 = null;
    view2131166047.setOnClickListener(null);
    view2131166047 = null;
  }
}
