/*
 * Fills HudongAbsFragment's title, statement, content, source and publish date texts from the
 * fragment's view, and nulls all five on unbind. Its fields are assigned directly, so they must be
 * visible from this package.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for HudongAbsFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class HudongAbsFragment_ViewBinding implements Unbinder {
  private HudongAbsFragment target;

  @UiThread
  public HudongAbsFragment_ViewBinding(final HudongAbsFragment target, View source) {
    this.target = target;

    // Each id must resolve to a TextView in the layout; otherwise binding fails with an exception
    // carrying the quoted field description.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'mTvStatement'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'mTvContent'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mTvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'mTvPublishDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongAbsFragment target = this.target;
    // Guards against a second unbind: the target is cleared just below, so a repeat call finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStatement = null;
    target.mTvContent = null;
    target.mTvSource = null;
    target.mTvPublishDate = null;
  }
}
