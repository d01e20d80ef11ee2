/*
 * Wires both publish rows of MaterialDialog's layout to its publish method, passing the tapped
 * view so publish can tell them apart by id, and clears those listeners in unbind. Lookups fail
 * when an id is absent from the source view.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MaterialDialog_ViewBinding implements Unbinder {
  private MaterialDialog target;

  private View lineImgAndTextView;
  private View linePublishVideoView;

  @UiThread
  public MaterialDialog_ViewBinding(final MaterialDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.line_publish_img_and_text, "method 'publish'");
    lineImgAndTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_publish_video, "method 'publish'");
    linePublishVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDialog target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    lineImgAndTextView.setOnClickListener(null);
    lineImgAndTextView = null;
    linePublishVideoView.setOnClickListener(null);
    linePublishVideoView = null;
  }
}
