/*
 * Binds four views of a MinShengDictFragment.DictContentViewHolder from its item view: a
 * RoundRectImageView picture, a title, a LinearLayout row and the first-letter label. The
 * constructor looks them all up; unbind nulls them.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * Binder for MinShengDictFragment.DictContentViewHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MinShengDictFragment$DictContentViewHolder_ViewBinding implements Unbinder {
  private MinShengDictFragment.DictContentViewHolder target;

  @UiThread
  public MinShengDictFragment$DictContentViewHolder_ViewBinding(final MinShengDictFragment.DictContentViewHolder target, View source) {
    this.target = target;

    // The picture field is typed RoundRectImageView, so the layout's rriv_dict_item_img must be
    // that view or a subclass, else IllegalStateException.
    target.mRrivDictItemImg = Utils.findRequiredViewAsType(source, R.id.rriv_dict_item_img, "field 'mRrivDictItemImg'", RoundRectImageView.class);
    target.mTvDictItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_dict_item_title, "field 'mTvDictItemTitle'", TextView.class);
    target.mLineDictItem = Utils.findRequiredViewAsType(source, R.id.line_dict_item, "field 'mLineDictItem'", LinearLayout.class);
    // Like the other three, this label is required: its absence under source throws instead of
    // leaving the field null.
    target.mTvDictChannelFirstLetter = Utils.findRequiredViewAsType(source, R.id.tv_dict_channel_first_letter, "field 'mTvDictChannelFirstLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengDictFragment.DictContentViewHolder target = this.target;
    // Rejects a second unbind; target becomes null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRrivDictItemImg = null;
    target.mTvDictItemTitle = null;
    target.mLineDictItem = null;
    target.mTvDictChannelFirstLetter = null;
  }
}
