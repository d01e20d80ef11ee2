/*
 * Looks up the activity's views under a root view and stores them in its fields, then routes
 * clicks on the back and delete images to the activity's single onClick through debouncing
 * listeners. The constructor must run on the UI thread before the activity reads those fields.
 * unbind reverses all of it once: it clears the activity's view fields and both click listeners,
 * so the views no longer refer back to the activity.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ImgShowAndDelActivity_ViewBinding implements Unbinder {
  private ImgShowAndDelActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131165441;

  private View view2131165490;

  @UiThread
  public ImgShowAndDelActivity_ViewBinding(ImgShowAndDelActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgShowAndDelActivity_ViewBinding(final ImgShowAndDelActivity target, View source) {
    this.target = target;

    View view;
    target.mLineImgShowAndDelete = Utils.findRequiredViewAsType(source, R.id.line_img_show_and_delete, "field 'mLineImgShowAndDelete'", LinearLayout.class);
    // One lookup serves both the field and the listener; a missing id makes findRequiredView
    // throw, with this text naming what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131165441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img_del, "field 'mIvImgDel' and method 'onClick'");
    target.mIvImgDel = Utils.castView(view, R.id.iv_img_del, "field 'mIvImgDel'", ImageView.class);
    view2131165490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mVpImg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgShowAndDelActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineImgShowAndDelete = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvImgDel = null;
    target.mVpImg = null;

    // Listeners are removed before the references are dropped, because afterwards there is nothing
    // left to reach the views through.
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165490.setOnClickListener(null);
    view2131165490 = null;
  }
}
