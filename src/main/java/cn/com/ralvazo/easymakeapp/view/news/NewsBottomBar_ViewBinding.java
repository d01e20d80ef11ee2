/*
 * Binds the five required views of a NewsBottomBar from a source view and clears them again on
 * unbind; it registers no click listeners. Each lookup throws if the id is missing or the view has
 * the wrong type, and a second unbind throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewsBottomBar_ViewBinding implements Unbinder {
  private NewsBottomBar target;

  @UiThread
  public NewsBottomBar_ViewBinding(NewsBottomBar target, View source) {
    this.target = target;

    // findRequiredView returns an untyped View, which is enough for fields declared as plain View.
    target.mPraiseNumView = Utils.findRequiredView(source, R.id.ll_praise_num, "field 'mPraiseNumView'");
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_news_list_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.mBtnNotInterest = Utils.findRequiredView(source, R.id.iv_not_interest_news, "field 'mBtnNotInterest'");
    target.mIvSourceIcon = Utils.findRequiredViewAsType(source, R.id.iv_news_list_source_icon, "field 'mIvSourceIcon'", ImageView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_news_list_source, "field 'mTvSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as used, so a repeated unbind fails at
    // the check above.
    this.target = null;

    target.mPraiseNumView = null;
    target.mTvPraiseNum = null;
    target.mBtnNotInterest = null;
    target.mIvSourceIcon = null;
    target.mTvSource = null;
  }
}
