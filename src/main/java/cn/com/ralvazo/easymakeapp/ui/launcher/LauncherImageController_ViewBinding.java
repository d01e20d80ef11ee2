/*
 * ButterKnife binding that fills the three @BindView fields of LauncherImageController from a root
 * view and routes clicks on the skip label to clickJump. ButterKnife.bind in the controller's
 * onCreate creates it. unbind clears those fields and the listener, and a second call throws.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class LauncherImageController_ViewBinding implements Unbinder {
  private LauncherImageController target;

  private View loadingTimetaskView;

  @UiThread
  public LauncherImageController_ViewBinding(LauncherImageController target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing view produces a message that points at that field.
    target.splashView = Utils.findRequiredView(source, R.id.top_splash, "field 'splashView'");
    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.image_view_splash, "field 'mIvSplash'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loading_timetask, "field 'mTvJump' and method 'clickJump'");
    target.mTvJump = Utils.castView(view, R.id.loading_timetask, "field 'mTvJump'", TextView.class);
    // The view is kept so that unbind can detach the listener.
    loadingTimetaskView = view;
    // The debouncing listener drops rapid repeat clicks before calling clickJump.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJump(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherImageController target = this.target;
    // target also serves as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashView = null;
    target.mIvSplash = null;
    target.mTvJump = null;

    loadingTimetaskView.setOnClickListener(null);
    loadingTimetaskView = null;
  }
}
