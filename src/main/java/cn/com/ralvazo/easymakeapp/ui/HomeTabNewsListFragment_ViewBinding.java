/*
 * Binds tvTitle of a HomeTabNewsListFragment to the view with id tv_c_name, which
 * findRequiredViewAsType requires to exist as a TextView. unbind nulls the field and the target,
 * and throws IllegalStateException if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class HomeTabNewsListFragment_ViewBinding implements Unbinder {
  private HomeTabNewsListFragment target;

  @UiThread
  public HomeTabNewsListFragment_ViewBinding(HomeTabNewsListFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
