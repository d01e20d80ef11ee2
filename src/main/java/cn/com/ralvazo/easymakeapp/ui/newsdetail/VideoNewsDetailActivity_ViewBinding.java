/*
 * Binds the video detail screen's player, loading image and list from the source view and drops
 * them again in unbind. The player is looked up as ListVideoView, so the layout's videoView must
 * be that class or a subclass.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

/**
 * Binder for VideoNewsDetailActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VideoNewsDetailActivity_ViewBinding implements Unbinder {
  private VideoNewsDetailActivity target;

  @UiThread
  public VideoNewsDetailActivity_ViewBinding(final VideoNewsDetailActivity target, View source) {
    this.target = target;

    // A missing id or mismatched type aborts binding with an exception that names the field.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", ListVideoView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.mVideoView = null;
    target.mLoading = null;
    target.mRv = null;
  }
}
