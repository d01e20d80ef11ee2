/*
 * Fills eight fields of RadioActivity from a root view: the action bar, the content and top areas,
 * the loading image, two buttons and two views. Unbind clears all eight, so the activity keeps no
 * views after it is torn down. The constructor must come first, and unbind works only once.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for RadioActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class RadioActivity_ViewBinding implements Unbinder {
  private RadioActivity target;

  @UiThread
  public RadioActivity_ViewBinding(final RadioActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    // findRequiredView returns a plain View without a cast, so unlike the typed lookups it accepts
    // a view of any class under this id.
    target.mContentView = Utils.findRequiredView(source, R.id.fl_content, "field 'mContentView'");
    target.mTopView = Utils.findRequiredView(source, R.id.ll_top, "field 'mTopView'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_root_loading, "field 'mLoading'", LoadingImageView.class);
    target.radioBtn = Utils.findRequiredView(source, R.id.tv_radio, "field 'radioBtn'");
    target.listBtn = Utils.findRequiredView(source, R.id.tv_list, "field 'listBtn'");
    target.radioView = Utils.findRequiredView(source, R.id.radio_view, "field 'radioView'");
    target.listView = Utils.findRequiredView(source, R.id.list_view, "field 'listView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above and throw.
    this.target = null;

    target.actionBar = null;
    target.mContentView = null;
    target.mTopView = null;
    target.mLoading = null;
    target.radioBtn = null;
    target.listBtn = null;
    target.radioView = null;
    target.listView = null;
  }
}
