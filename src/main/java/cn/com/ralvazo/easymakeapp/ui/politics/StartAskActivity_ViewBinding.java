/*
 * Connects StartAskActivity to its layout by looking up the button group into mEscbgStartAsk and
 * routing back-button clicks to onClick; unbind undoes both.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.EnableSimpleChangeBtnGroup;

public class StartAskActivity_ViewBinding implements Unbinder {
  private StartAskActivity target;

  private View view2131165424;

  @UiThread
  public StartAskActivity_ViewBinding(StartAskActivity target) {
    // With no explicit root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartAskActivity_ViewBinding(final StartAskActivity target, View source) {
    this.target = target;

    View view;
    target.mEscbgStartAsk = Utils.findRequiredViewAsType(source, R.id.escbg_start_ask, "field 'mEscbgStartAsk'", EnableSimpleChangeBtnGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'onClick'");
    view2131165424 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAskActivity target = this.target;
    // A second unbind fails fast, because target is cleared first to mark the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEscbgStartAsk = null;

    view2131165424.setOnClickListener(null);
    view2131165424 = null;
  }
}
