/*
 * Looks up EditInfoActivity's text field, error text, clean and save controls, and action-bar
 * title under a root view, and stores them in its fields. Unbind nulls all five fields again and
 * can run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for EditInfoActivity: finds its bound views and wires its click handlers; unbind clears them.
 */
public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtInfo'", EditText.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    // mCleanBtn and mSaveBtn are fetched as plain Views with no class check, so any view type
    // under these ids is accepted.
    target.mCleanBtn = Utils.findRequiredView(source, R.id.iv_clean_edit, "field 'mCleanBtn'");
    target.mSaveBtn = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveBtn'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // The target is read into a local and then cleared, so a second call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInfo = null;
    target.mTvError = null;
    target.mCleanBtn = null;
    target.mSaveBtn = null;
    target.mTvTitle = null;
  }
}
