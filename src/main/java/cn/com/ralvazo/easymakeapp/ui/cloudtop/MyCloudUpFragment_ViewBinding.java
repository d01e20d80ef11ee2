/*
 * Connects MyCloudUpFragment's four view fields and its addCloud handler to views in source, and
 * clears them again in unbind. Each lookup is required, so a missing view id fails during binding
 * with the quoted field or method name. The add button is held only in addView so that its
 * listener can be removed.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class MyCloudUpFragment_ViewBinding implements Unbinder {
  private MyCloudUpFragment target;

  private View addView;

  @UiThread
  public MyCloudUpFragment_ViewBinding(final MyCloudUpFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_my_clouds, "field 'mLv'", ListView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.iv_my_cloud_empty, "field 'mEmptyView'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cloud_main_add, "method 'addCloud'");
    addView = view;
    // The debouncing listener forwards each accepted click to addCloud.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCloud(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCloudUpFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mLv = null;
    target.mLoading = null;
    target.mEmptyView = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
