/*
 * Wires the three option views of ImageSelectDialog to its onClick through debouncing listeners
 * and removes those listeners on unbind. The one-argument constructor binds against the dialog
 * window's decor view. unbind may run only once; a second call throws.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ImageSelectDialog_ViewBinding implements Unbinder {
  private ImageSelectDialog target;

  private View view2131166103;

  private View view2131166105;

  private View view2131166104;

  @UiThread
  public ImageSelectDialog_ViewBinding(ImageSelectDialog target) {
    // Needs the dialog's content already set, since the views are searched for under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectDialog_ViewBinding(final ImageSelectDialog target, View source) {
    this.target = target;

    View view;
    // Each required view fails with the quoted description if it is missing; each is kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_select_camera, "method 'onClick'");
    view2131166103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_gallery, "method 'onClick'");
    view2131166105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onClick'");
    view2131166104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw.
    this.target = null;

    view2131166103.setOnClickListener(null);
    view2131166103 = null;
    view2131166105.setOnClickListener(null);
    view2131166105 = null;
    view2131166104.setOnClickListener(null);
    view2131166104 = null;
  }
}
