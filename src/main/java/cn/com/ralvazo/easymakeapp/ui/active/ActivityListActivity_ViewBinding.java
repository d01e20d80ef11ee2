/*
 * Connects ActivityListActivity's view fields to the views of an inflated layout. The constructor
 * keeps the target and fills four fields from source. unbind later drops the target and nulls
 * those fields so they stop holding the views; it must follow the constructor and run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for ActivityListActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  @UiThread
  public ActivityListActivity_ViewBinding(final ActivityListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.iv_activities, "field 'mLv'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_list_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mLoading = null;
    target.mLv = null;
    target.mEmptyView = null;
  }
}
