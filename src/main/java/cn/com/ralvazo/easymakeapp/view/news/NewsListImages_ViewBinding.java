/*
 * Binds the picture-count text and the three picture views of a multi-image news row, and clears
 * them on unbind.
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
 * Binder for NewsListImages: finds its bound views and wires its click handlers; unbind clears them.
 */
public class NewsListImages_ViewBinding implements Unbinder {
  private NewsListImages target;

  @UiThread
  public NewsListImages_ViewBinding(final NewsListImages target, View source) {
    this.target = target;

    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_images_count, "field 'mTvImageCount'", TextView.class);
    // The three ImageViews are gathered into one list in the order image1, image2, image3. Each
    // must exist, or the required lookup fails.
    target.mIvImages = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_news_image1, "field 'mIvImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_news_image2, "field 'mIvImages'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_news_image3, "field 'mIvImages'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListImages target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImageCount = null;
    target.mIvImages = null;
  }
}
