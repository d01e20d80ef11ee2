/*
 * Fills PublishVideoActivity's image picker and content text field from its inflated view, and
 * clears them later. The constructor does the lookups and keeps the target. Unbind nulls the
 * fields and the stored target, so it may run only once.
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
 * Binder for PublishVideoActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that carries the quoted description when the layout
    // lacks that id or the view has another type.
    target.selectView = Utils.findRequiredViewAsType(source, R.id.isv_ask_choose, "field 'selectView'", ImageSelectView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectView = null;
    target.mEtContent = null;
  }
}
