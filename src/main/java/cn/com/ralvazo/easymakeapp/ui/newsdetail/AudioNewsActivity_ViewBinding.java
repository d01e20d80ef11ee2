/*
 * Connects AudioNewsActivity's fields to layout views and routes clicks on the play view to
 * clickPlay. The play view is also kept in its own field so unbind can remove its click listener
 * after the activity's fields are nulled. When only the activity is passed, lookups start from the
 * window's decor view, and each lookup throws if its id is absent. unbind may run only once; a
 * second call throws because target is already null.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class AudioNewsActivity_ViewBinding implements Unbinder {
  private AudioNewsActivity target;

  private View view2131165526;

  @UiThread
  public AudioNewsActivity_ViewBinding(AudioNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioNewsActivity_ViewBinding(final AudioNewsActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.radio_seekbar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'clickPlay'");
    target.mIvPlay = view;
    view2131165526 = view;
    // The debouncing listener filters rapid repeated clicks before calling clickPlay, so one tap
    // does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay(p0);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mSeekBar = null;
    target.mIvPlay = null;
    target.mLoading = null;
    target.mContentView = null;

    // The listener is detached through this saved view because target.mIvPlay was cleared above.
    view2131165526.setOnClickListener(null);
    view2131165526 = null;
  }
}
