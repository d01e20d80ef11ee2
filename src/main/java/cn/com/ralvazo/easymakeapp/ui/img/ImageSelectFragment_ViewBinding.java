/*
 * Stores the fragment's ImageSelectView, found under the given root view, in mImageSelectView and
 * nulls it again on unbind. The fragment's getImgs checks that field for null, so after unbind it
 * returns an empty list.
 */
package cn.com.ralvazo.easymakeapp.ui.img;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.ImageSelectView;

/**
 * Binder for ImageSelectFragment: fills mImageSelectView from R.id.image_select_view and clears it on unbind.
 */
public class ImageSelectFragment_ViewBinding implements Unbinder {
  private ImageSelectFragment target;

  @UiThread
  public ImageSelectFragment_ViewBinding(ImageSelectFragment target, View source) {
    this.target = target;

    target.mImageSelectView = Utils.findRequiredViewAsType(source, R.id.image_select_view, "field 'mImageSelectView'", ImageSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectFragment target = this.target;
    // A second unbind throws here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageSelectView = null;
  }
}
