/*
 * Binds JinYunDetailActivity's view fields to the views with matching ids under a root view, and
 * attaches debounced click listeners on the follow button and the back button that call attention
 * and clickBack. unbind undoes this and clears the activity's view fields.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;

import com.chanven.lib.cptr.PtrFrameLayout;

public class JinYunDetailActivity_ViewBinding implements Unbinder {
  private JinYunDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131165748;

  private View view2131165441;

  @UiThread
  public JinYunDetailActivity_ViewBinding(JinYunDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set; each
    // required lookup fails with an error naming the field when its id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinYunDetailActivity_ViewBinding(final JinYunDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_jinyun_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_jy_name, "field 'mTvName'", TextView.class);
    // One lookup of proBtn_attention serves both the field and the click handler; castView checks
    // that it is a SelfProgressButton.
    view = Utils.findRequiredView(source, R.id.proBtn_attention, "field 'mBtnAttention' and method 'attention'");
    target.mBtnAttention = Utils.castView(view, R.id.proBtn_attention, "field 'mBtnAttention'", SelfProgressButton.class);
    view2131165748 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps starts one follow
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvAbs = Utils.findRequiredViewAsType(source, R.id.tv_abs, "field 'mTvAbs'", TextView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrFrameLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131165441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    JinYunDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mBtnAttention = null;
    target.mTvAttention = null;
    target.mTvFansCount = null;
    target.mTvAbs = null;
    target.mPtr = null;
    target.mRvNews = null;
    target.mLoading = null;

    view2131165748.setOnClickListener(null);
    view2131165748 = null;
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
  }
}
