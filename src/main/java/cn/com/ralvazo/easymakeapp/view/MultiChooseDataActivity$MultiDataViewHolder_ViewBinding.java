/*
 * Fills the three view fields of a MultiDataViewHolder from its item view by resource id, and
 * nulls them again on unbind.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for MultiChooseDataActivity.MultiDataViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MultiChooseDataActivity$MultiDataViewHolder_ViewBinding implements Unbinder {
  private MultiChooseDataActivity.MultiDataViewHolder target;

  @UiThread
  public MultiChooseDataActivity$MultiDataViewHolder_ViewBinding(final MultiChooseDataActivity.MultiDataViewHolder target, View source) {
    this.target = target;

    target.mIvCheckBtn = Utils.findRequiredViewAsType(source, R.id.iv_check_btn, "field 'mIvCheckBtn'", ImageView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mRelaMultiData = Utils.findRequiredViewAsType(source, R.id.rela_multi_data, "field 'mRelaMultiData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiChooseDataActivity.MultiDataViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheckBtn = null;
    target.mTvData = null;
    target.mRelaMultiData = null;
  }
}
