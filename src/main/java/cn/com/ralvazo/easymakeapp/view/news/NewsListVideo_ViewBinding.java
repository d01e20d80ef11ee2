/*
 * Binds a NewsListVideo's player view and sends taps on the more button to showmore. It uses a
 * debouncing listener, so quick repeat taps are ignored. unbind clears the field and detaches the
 * click listener. The player must be a ListVideoView or binding throws, and a second unbind throws
 * IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;

public class NewsListVideo_ViewBinding implements Unbinder {
  private NewsListVideo target;

  /**
   * Kept only so unbind can detach the listener; the item itself has no field for the more button.
   */
  private View ivMoreMoreView;

  @UiThread
  public NewsListVideo_ViewBinding(final NewsListVideo target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", ListVideoView.class);
    // Throws if iv_more_more is missing under source; the view is needed only for its click.
    view = Utils.findRequiredView(source, R.id.iv_more_more, "method 'showmore'");
    ivMoreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showmore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.mVideoView = null;

    ivMoreMoreView.setOnClickListener(null);
    ivMoreMoreView = null;
  }
}
