/*
 * Connects VideoFragment to its inflated view: it stores rv_gallery and tv_checked_num in mRvVideo
 * and mTvCheckedNum, and attaches a debouncing click listener on tv_finish that calls onclick.
 * unbind nulls both fields, detaches that listener, and makes any later unbind fail.
 */
package cn.com.ralvazo.easymakeapp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View view2131165985;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // These lookups fail if the view is missing or is not of the expected type, naming the field
    // in the message.
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'mRvVideo'", RecyclerView.class);
    target.mTvCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_checked_num, "field 'mTvCheckedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onclick'");
    // Kept so unbind can remove the click listener.
    view2131165985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
    target.mTvCheckedNum = null;

    // Detaching the listener drops its reference to the fragment.
    view2131165985.setOnClickListener(null);
    view2131165985 = null;
  }
}
