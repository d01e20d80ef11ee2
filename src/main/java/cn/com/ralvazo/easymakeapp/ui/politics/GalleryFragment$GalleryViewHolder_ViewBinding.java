/*
 * Fills a GalleryFragment.GalleryViewHolder's image and check box fields from its item view and
 * clears them in unbind, so the holder keeps no view references after that.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for GalleryFragment.GalleryViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class GalleryFragment$GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryFragment.GalleryViewHolder target;

  @UiThread
  public GalleryFragment$GalleryViewHolder_ViewBinding(final GalleryFragment.GalleryViewHolder target, View source) {
    this.target = target;

    // Both lookups search source's subtree; either view missing or of the wrong type throws
    // IllegalStateException before the holder is usable.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mCbImgCheck = Utils.findRequiredViewAsType(source, R.id.cb_img_check, "field 'mCbImgCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment.GalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mIvImg = null;
    target.mCbImgCheck = null;
  }
}
