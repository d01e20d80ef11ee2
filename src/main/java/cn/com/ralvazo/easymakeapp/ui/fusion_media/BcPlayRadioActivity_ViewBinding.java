/*
 * Looks up the radio screen's views by id, assigns them to its fields, and routes play-button
 * clicks to clickPlay; unbind clears those fields and the listener. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. Each required lookup
 * throws, naming the field, when the id is missing or the view has the wrong type. unbind may run
 * only once; a second call throws because target has been cleared.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class BcPlayRadioActivity_ViewBinding implements Unbinder {
  private BcPlayRadioActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View ivPlayView;

  @UiThread
  public BcPlayRadioActivity_ViewBinding(BcPlayRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BcPlayRadioActivity_ViewBinding(final BcPlayRadioActivity target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'clickPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not toggle play
    // and pause twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPlay(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BcPlayRadioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivPlay = null;
    target.progressBar = null;
    target.tvPosition = null;
    target.tvDuration = null;
    target.sb = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
