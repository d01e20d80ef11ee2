/*
 * Binds CloudDetailActivity's views and click handlers to a view tree, and can release them once.
 * The constructor finds each required view by id and assigns it to the activity's field. For the
 * menu, follow and back views it installs debouncing listeners that forward to clickMenu,
 * attention and clickBack. It also keeps those three views so unbind can detach their listeners.
 * unbind clears the activity's fields and throws if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private CloudDetailActivity target;

  /**
   * Holds the menu view so unbind can remove its click listener.
   */
  private View view2131165426;

  /**
   * Holds the follow button so unbind can remove its click listener.
   */
  private View view2131165248;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131165424;

  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
    // Binds against the window's decor view, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_menu, "field 'mBtnMenu' and method 'clickMenu'");
    target.mBtnMenu = view;
    view2131165426 = view;
    // Debouncing ignores a click that arrives too soon after another handled click, so a double
    // tap does not open the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    target.mContentLayout = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentLayout'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_cloud_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_cloud_name, "field 'mTvName'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_cloud_introduce, "field 'mTvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention' and method 'attention'");
    target.mBtnAttention = view;
    view2131165248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    target.mAttentionedView = Utils.findRequiredView(source, R.id.ll_attentioned, "field 'mAttentionedView'");
    target.mSwitchTop = Utils.findRequiredViewAsType(source, R.id.cloud_top_switch, "field 'mSwitchTop'", SwitchCompat.class);
    target.mSwitchDefault = Utils.findRequiredViewAsType(source, R.id.cloud_default_switch, "field 'mSwitchDefault'", SwitchCompat.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'clickBack'");
    view2131165424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnMenu = null;
    target.mContentLayout = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvIntroduce = null;
    target.mBtnAttention = null;
    target.mAttentionedView = null;
    target.mSwitchTop = null;
    target.mSwitchDefault = null;
    target.mLoading = null;

    // Detaching the listeners drops their references to the activity along with the stored views.
    view2131165426.setOnClickListener(null);
    view2131165426 = null;
    view2131165248.setOnClickListener(null);
    view2131165248 = null;
    view2131165424.setOnClickListener(null);
    view2131165424 = null;
  }
}
