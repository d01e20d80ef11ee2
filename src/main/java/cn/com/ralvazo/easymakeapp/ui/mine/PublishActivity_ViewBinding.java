/*
 * Stores PublishActivity's ImageSelectView and EditText, found under a root view, in selectView
 * and mEtContent, and nulls both on unbind so the activity keeps no views. The constructor must
 * run before unbind, and unbind works only once.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.ImageSelectView;

/**
 * Binder for PublishActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    // Both lookups require their views, so a layout missing either id fails here.
    target.selectView = Utils.findRequiredViewAsType(source, R.id.isv_ask_choose, "field 'selectView'", ImageSelectView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws above.
    this.target = null;

    target.selectView = null;
    target.mEtContent = null;
  }
}
