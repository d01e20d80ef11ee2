/*
 * Binds a gallery folder row holder to its thumbnail, folder name text and row LinearLayout, all
 * found under the row's item view, and clears them on unbind. Unbind may run only once per binder,
 * after which the holder is no longer referenced.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for GalleryFolderFragment.GalleryFolderAdapter.ViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class GalleryFolderFragment$GalleryFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryFolderFragment.GalleryFolderAdapter.ViewHolder target;

  @UiThread
  public GalleryFolderFragment$GalleryFolderAdapter$ViewHolder_ViewBinding(final GalleryFolderFragment.GalleryFolderAdapter.ViewHolder target, View source) {
    this.target = target;

    // These are required typed lookups: if the row layout lacks an id or the view has another
    // class, binding ends with an exception quoting the field.
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'mTvFolderName'", TextView.class);
    target.mLineGalleryFolder = Utils.findRequiredViewAsType(source, R.id.line_gallery_folder, "field 'mLineGalleryFolder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFolderFragment.GalleryFolderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes any later unbind throw above.
    this.target = null;

    target.mIvThumb = null;
    target.mTvFolderName = null;
    target.mLineGalleryFolder = null;
  }
}
