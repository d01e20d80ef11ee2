/*
 * Binds MinShengDictFragment's two RecyclerViews, its LettersSlideBar and its loading image from
 * the fragment's root view, and clears all four in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.LettersSlideBar;

/**
 * Binder for MinShengDictFragment: finds its bound views and wires its click handlers; unbind clears them.
 */
public class MinShengDictFragment_ViewBinding implements Unbinder {
  private MinShengDictFragment target;

  @UiThread
  public MinShengDictFragment_ViewBinding(final MinShengDictFragment target, View source) {
    this.target = target;

    // rv_dict_classify and rv_dict_content are two separate RecyclerViews; both ids must be
    // present, since each required lookup throws IllegalStateException when its view is missing or
    // of another type.
    target.mRvDictClassify = Utils.findRequiredViewAsType(source, R.id.rv_dict_classify, "field 'mRvDictClassify'", RecyclerView.class);
    target.mRvDictContent = Utils.findRequiredViewAsType(source, R.id.rv_dict_content, "field 'mRvDictContent'", RecyclerView.class);
    target.mLsbDictMenu = Utils.findRequiredViewAsType(source, R.id.lsb_dict_menu, "field 'mLsbDictMenu'", LettersSlideBar.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengDictFragment target = this.target;
    // Only the first unbind passes; it nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the fragment no longer holds its old
    // views.
    target.mRvDictClassify = null;
    target.mRvDictContent = null;
    target.mLsbDictMenu = null;
    target.mIvLoading = null;
  }
}
