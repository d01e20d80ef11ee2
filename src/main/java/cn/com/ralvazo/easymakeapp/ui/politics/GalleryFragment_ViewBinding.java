/*
 * Connects GalleryFragment to its inflated layout. The constructor finds the grid and the count
 * view by id, requires each to exist with the stated type, and routes finish taps to onclick
 * through a debouncing listener. unbind undoes this so the fragment no longer holds the views.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  private View tvFinishView;

  @UiThread
  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    this.target = target;

    target.mRvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'mRvGallery'", RecyclerView.class);
    target.mTvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_checked_num, "field 'mTvCheckedNum'", TextView.class);
    // The finish view is kept in a field only so unbind can later detach its listener.
    tvFinishView = Utils.findRequiredView(source, R.id.tv_finish, "method 'onclick'");
    tvFinishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGallery = null;
    target.mTvCheckedNum = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
