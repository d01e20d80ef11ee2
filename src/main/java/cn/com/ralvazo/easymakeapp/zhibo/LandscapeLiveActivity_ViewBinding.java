/*
 * Connects LandscapeLiveActivity's annotated fields and click handler to its views, on top of the
 * base binding. The constructor lets the base bind first. It then looks up the three fields and
 * attaches a debouncing listener to the red-bag, gift and back views, each forwarding to
 * target.click. unbind clears the fields and listeners, then calls the base unbind.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class LandscapeLiveActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
  private LandscapeLiveActivity target;

  private View view2131165543;

  private View view2131165442;

  private View view2131165441;

  @UiThread
  public LandscapeLiveActivity_ViewBinding(LandscapeLiveActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandscapeLiveActivity_ViewBinding(final LandscapeLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is absent, and the quoted description is used in that
    // error message.
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mTvLiveNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_news_title, "field 'mTvLiveNewsTitle'", TextView.class);
    target.mTvViewingNumber = Utils.findRequiredViewAsType(source, R.id.tv_viewing_number, "field 'mTvViewingNumber'", TextView.class);
    // The listener views are kept in fields so unbind can detach them later.
    view2131165543 = Utils.findRequiredView(source, R.id.iv_red_bag, "method 'click'");
    view2131165543.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view2131165442 = Utils.findRequiredView(source, R.id.iv_bar_gift, "method 'click'");
    view2131165442.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view2131165441 = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131165441.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LandscapeLiveActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mTvLiveNewsTitle = null;
    target.mTvViewingNumber = null;

    view2131165543.setOnClickListener(null);
    view2131165543 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
    view2131165441.setOnClickListener(null);
    view2131165441 = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
