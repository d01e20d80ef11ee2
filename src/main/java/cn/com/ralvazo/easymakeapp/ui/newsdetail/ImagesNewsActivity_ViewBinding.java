/*
 * Looks up the image-news screen's views under a root view, stores them in the activity's fields,
 * and wires the clickBack and showNewsMore handlers through debouncing click listeners. The
 * constructor does all the binding at once. unbind later clears the same fields and detaches both
 * listeners. It must run after construction and only once per instance, and after it the
 * activity's view fields are null.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;

public class ImagesNewsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, and a second unbind call detects
   * that.
   */
  private ImagesNewsActivity target;

  /**
   * View wired to clickBack, kept so unbind can remove its listener.
   */
  private View view2131165511;

  /**
   * View wired to showNewsMore, kept for the same reason.
   */
  private View view2131165427;

  @UiThread
  public ImagesNewsActivity_ViewBinding(ImagesNewsActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout and the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesNewsActivity_ViewBinding(final ImagesNewsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, for typed lookups, if the view has
    // another class; the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.sv_text, "field 'mTextView'", ScrollView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // Bound as a plain View because no narrower type is requested.
    target.mJinyunView = Utils.findRequiredView(source, R.id.ll_jinyun, "field 'mJinyunView'");
    target.mIvJinyunIcon = Utils.findRequiredViewAsType(source, R.id.iv_jinyun_icon, "field 'mIvJinyunIcon'", ImageView.class);
    target.mTvJinyunName = Utils.findRequiredViewAsType(source, R.id.tv_jinyun_name, "field 'mTvJinyunName'", TextView.class);
    target.mProBtnAttention = Utils.findRequiredViewAsType(source, R.id.proBtn_attention, "field 'mProBtnAttention'", SelfProgressButton.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_news_back, "method 'clickBack'");
    view2131165511 = view;
    // The debouncing listener ignores taps that arrive before the main thread runs its next
    // message, so a fast double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ab_right, "method 'showNewsMore'");
    view2131165427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewsMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesNewsActivity target = this.target;
    // A second call fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTextView = null;
    target.mTvText = null;
    target.mJinyunView = null;
    target.mIvJinyunIcon = null;
    target.mTvJinyunName = null;
    target.mProBtnAttention = null;
    target.mTvAttention = null;
    target.mLoading = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the
    // activity.
    view2131165511.setOnClickListener(null);
    view2131165511 = null;
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
  }
}
