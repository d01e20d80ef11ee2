/*
 * Binds the title text and the divider line of a title row, and clears them on unbind.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for KeyValueMultiLevelDialog.TitleViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class KeyValueMultiLevelDialog$TitleViewHolder_ViewBinding implements Unbinder {
  private KeyValueMultiLevelDialog.TitleViewHolder target;

  @UiThread
  public KeyValueMultiLevelDialog$TitleViewHolder_ViewBinding(final KeyValueMultiLevelDialog.TitleViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The divider is bound as a plain View, with no cast, since only its presence is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueMultiLevelDialog.TitleViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewLine = null;
  }
}
