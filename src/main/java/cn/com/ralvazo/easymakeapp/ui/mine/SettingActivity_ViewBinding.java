/*
 * Binds SettingActivity's views and click handlers. The constructor looks up each required view by
 * id in the given root, which is the window's decor view by default, assigns the target's fields,
 * and attaches listeners that forward clicks to logout, setFont, clearCache and xieyi. Views that
 * hold listeners are kept in fields so unbind can detach them. unbind clears everything and can
 * succeed only once.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings were already cleared.
   */
  private SettingActivity target;

  private View view2131624326;

  private View view2131624249;

  private View view2131624245;

  private View view2131624598;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tv_logout is both the mLogoutView field and the logout click target, so one lookup fills
    // both.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutView' and method 'logout'");
    target.mLogoutView = view;
    view2131624326 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    target.mScPush = Utils.findRequiredViewAsType(source, R.id.cloud_default_switch, "field 'mScPush'", SwitchCompat.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_font, "method 'setFont'");
    view2131624245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFont(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'clearCache'");
    view2131624249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'xieyi'");
    view2131624598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of reaching the listener fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoutView = null;
    target.mScPush = null;
    target.mTvCache = null;
    target.mTvVersion = null;

    view2131624326.setOnClickListener(null);
    view2131624326 = null;
    view2131624245.setOnClickListener(null);
    view2131624245 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624598.setOnClickListener(null);
    view2131624598 = null;
  }
}
