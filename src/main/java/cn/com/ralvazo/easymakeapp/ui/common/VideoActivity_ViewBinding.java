/*
 * Connects VideoActivity to its layout: it finds tv_cancel, stores it in mTvCancel, and attaches a
 * debouncing click listener that calls cancel. unbind clears the field and the listener and stops
 * this binding from being used again.
 */
package cn.com.ralvazo.easymakeapp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View view2131165940;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // Fails when tv_cancel is absent from the layout, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // Kept so unbind can detach the listener later.
    view2131165940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;

    // Removing the listener drops the listener's reference to the activity.
    view2131165940.setOnClickListener(null);
    view2131165940 = null;
  }
}
