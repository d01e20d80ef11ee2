/*
 * Connects AddressDialog to its layout. The constructor finds each view by id, stores it in the
 * dialog's fields, and routes clicks on the two tabs to click and clicks on the close icon to
 * close. unbind reverses this once, clearing both the fields and the listeners.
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

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  private View view2131165222;

  private View view2131165223;

  private View view2131165453;

  @UiThread
  public AddressDialog_ViewBinding(AddressDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails with the quoted field
    // description.
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_tv_1, "field 'tvSection' and method 'click'");
    target.tvSection = Utils.castView(view, R.id.address_tv_1, "field 'tvSection'", TextView.class);
    view2131165222 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv_2, "field 'tvStreet' and method 'click'");
    target.tvStreet = Utils.castView(view, R.id.address_tv_2, "field 'tvStreet'", TextView.class);
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_listView, "field 'listView'", ListView.class);
    target.lineSection = Utils.findRequiredView(source, R.id.address_line1, "field 'lineSection'");
    target.lineStreet = Utils.findRequiredView(source, R.id.address_line2, "field 'lineStreet'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131165453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialog target = this.target;
    // A second unbind throws. The dialog's view fields are set to null so it no longer refers to
    // the layout's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDialogTitle = null;
    target.tvSection = null;
    target.tvStreet = null;
    target.listView = null;
    target.lineSection = null;
    target.lineStreet = null;

    view2131165222.setOnClickListener(null);
    view2131165222 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165453.setOnClickListener(null);
    view2131165453 = null;
  }
}
