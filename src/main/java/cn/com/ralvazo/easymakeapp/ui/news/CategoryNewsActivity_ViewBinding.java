/*
 * Binds the single action bar of CategoryNewsActivity from its layout and releases it on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

/**
 * Binder for CategoryNewsActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class CategoryNewsActivity_ViewBinding implements Unbinder {
  private CategoryNewsActivity target;

  @UiThread
  public CategoryNewsActivity_ViewBinding(final CategoryNewsActivity target, View source) {
    this.target = target;

    // A missing actionBar id, or a view that is not an EMActionBar, fails binding with an
    // exception naming the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first turns any later unbind into an exception.
    this.target = null;

    target.actionBar = null;
  }
}
