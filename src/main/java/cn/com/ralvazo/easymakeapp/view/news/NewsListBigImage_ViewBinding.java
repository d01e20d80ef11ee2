/*
 * Binds the picture and the live-status text of a big-image news row by id, and clears them on
 * unbind.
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

/**
 * Binder for NewsListBigImage: finds its bound views and wires its click handlers; unbind clears them.
 */
public class NewsListBigImage_ViewBinding implements Unbinder {
  private NewsListBigImage target;

  @UiThread
  public NewsListBigImage_ViewBinding(final NewsListBigImage target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    // mTvStatus comes from tv_live_status, so the field and id names differ.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListBigImage target = this.target;
    // unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvStatus = null;
  }
}
