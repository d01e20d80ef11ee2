/*
 * Fills the four view fields of a MeitiFragment.MeitiViewHolder from its item view: image, title,
 * source line and the LinearLayout row. The constructor does all lookups; unbind reverses them.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for MeitiFragment.MeitiViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MeitiFragment$MeitiViewHolder_ViewBinding implements Unbinder {
  private MeitiFragment.MeitiViewHolder target;

  @UiThread
  public MeitiFragment$MeitiViewHolder_ViewBinding(final MeitiFragment.MeitiViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted field name, if its id is
    // not found under source or the view cannot be cast to the given class.
    target.mIvNewsItemImg = Utils.findRequiredViewAsType(source, R.id.iv_news_item_img, "field 'mIvNewsItemImg'", ImageView.class);
    target.mTvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'mTvNewsItemTitle'", TextView.class);
    target.mTvNewsItemSource = Utils.findRequiredViewAsType(source, R.id.tv_news_item_source, "field 'mTvNewsItemSource'", TextView.class);
    target.mLineNewsItem = Utils.findRequiredViewAsType(source, R.id.line_news_item, "field 'mLineNewsItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeitiFragment.MeitiViewHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views.
    target.mIvNewsItemImg = null;
    target.mTvNewsItemTitle = null;
    target.mTvNewsItemSource = null;
    target.mLineNewsItem = null;
  }
}
