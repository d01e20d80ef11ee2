/*
 * Connects KeyValueMultiLevelDialog's annotated fields and close handler to views under a root
 * view, and undoes that in unbind. The one-argument constructor searches the dialog window's decor
 * view, and each lookup fails if the id is missing or the view has the wrong type.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class KeyValueMultiLevelDialog_ViewBinding implements Unbinder {
  private KeyValueMultiLevelDialog target;

  private View ivCloseView;
  @UiThread
  public KeyValueMultiLevelDialog_ViewBinding(KeyValueMultiLevelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyValueMultiLevelDialog_ViewBinding(final KeyValueMultiLevelDialog target, View source) {
    this.target = target;

    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    target.mLineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'mLineTitle'", LinearLayout.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'listView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    ivCloseView = view;
    // Clicks on the close icon pass through DebouncingOnClickListener, which drops rapid repeat
    // taps, before reaching target.close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueMultiLevelDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws; the bound fields and the
    // close listener are then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDialogTitle = null;
    target.mLineTitle = null;
    target.mPbLoading = null;
    target.listView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
