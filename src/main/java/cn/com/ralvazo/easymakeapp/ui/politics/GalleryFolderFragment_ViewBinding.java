/*
 * Fills GalleryFolderFragment's list field from an inflated view, then lets the owner drop that
 * reference through unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for GalleryFolderFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class GalleryFolderFragment_ViewBinding implements Unbinder {
  private GalleryFolderFragment target;

  @UiThread
  public GalleryFolderFragment_ViewBinding(final GalleryFolderFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, when lv_gallery_folder is absent under
    // source or is not a ListView.
    target.mLvGalleryFolder = Utils.findRequiredViewAsType(source, R.id.lv_gallery_folder, "field 'mLvGalleryFolder'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFolderFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvGalleryFolder = null;
  }
}
