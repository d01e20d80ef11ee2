/*
 * Binds the text and check-mark views of a row in the multi-level key-value dialog by their ids,
 * and releases them on unbind.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for KeyValueMultiLevelDialog.AddressAdapter.ViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class KeyValueMultiLevelDialog$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeyValueMultiLevelDialog.AddressAdapter.ViewHolder target;

  @UiThread
  public KeyValueMultiLevelDialog$AddressAdapter$ViewHolder_ViewBinding(final KeyValueMultiLevelDialog.AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.address_item_tv, "field 'textView'", TextView.class);
    target.imgViewCheck = Utils.findRequiredViewAsType(source, R.id.address_item_check, "field 'imgViewCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueMultiLevelDialog.AddressAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imgViewCheck = null;
  }
}
