/*
 * Fills the dialog's view fields with views found by id under a root view, and sends clicks on
 * both tab views to the dialog's click method. unbind clears those fields and listeners, and a
 * second call throws because the target is already gone.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class KeyValueDialog_ViewBinding implements Unbinder {
  private KeyValueDialog target;

  /**
   * These hold the two tab views so that unbind can remove their click listeners.
   */
  private View view2131165222;

  private View view2131165223;

  @UiThread
  public KeyValueDialog_ViewBinding(KeyValueDialog target) {
    // Uses the dialog's decor view as the root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyValueDialog_ViewBinding(final KeyValueDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing. The same view then
    // fills the field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.address_tv_1, "field 'tvFirstLevel' and method 'click'");
    target.tvFirstLevel = Utils.castView(view, R.id.address_tv_1, "field 'tvFirstLevel'", TextView.class);
    view2131165222 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv_2, "field 'tvSecondLevel' and method 'click'");
    target.tvSecondLevel = Utils.castView(view, R.id.address_tv_2, "field 'tvSecondLevel'", TextView.class);
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'listView'", ListView.class);
    target.lineFirstLevel = Utils.findRequiredView(source, R.id.address_line1, "field 'lineFirstLevel'");
    target.lineSecondLevel = Utils.findRequiredView(source, R.id.address_line2, "field 'lineSecondLevel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueDialog target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstLevel = null;
    target.tvSecondLevel = null;
    target.listView = null;
    target.lineFirstLevel = null;
    target.lineSecondLevel = null;

    view2131165222.setOnClickListener(null);
    view2131165222 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
  }
}
