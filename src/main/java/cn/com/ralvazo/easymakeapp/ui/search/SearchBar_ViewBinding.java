/*
 * Connects SearchBar to its views. The constructor finds each required view under source, stores
 * it in the matching field of the target, and wires the clear, speak and cancel buttons to
 * clearEdit, clickSpeak and cancel. The button views are also kept here so unbind can detach their
 * listeners. unbind runs at most once; a second call throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class SearchBar_ViewBinding implements Unbinder {
  private SearchBar target;

  private View view2131165452;

  private View view2131165550;

  private View view2131165252;

  @UiThread
  public SearchBar_ViewBinding(final SearchBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from source, naming
    // the field or method in the message.
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_edit, "field 'mBtnClear' and method 'clearEdit'");
    target.mBtnClear = view;
    view2131165452 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearEdit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_input_speak, "field 'mBtnSpeak' and method 'clickSpeak'");
    target.mBtnSpeak = view;
    view2131165550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSpeak(v);
      }
    });
    target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
    target.mLvAutoComplete = Utils.findRequiredViewAsType(source, R.id.lv_auto_complete, "field 'mLvAutoComplete'", ListView.class);
    // The cancel button has no field on the target; it is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel_search, "method 'cancel'");
    view2131165252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mEtKeywords = null;
    target.mBtnClear = null;
    target.mBtnSpeak = null;
    target.mLvHistory = null;
    target.mLvAutoComplete = null;

    view2131165452.setOnClickListener(null);
    view2131165452 = null;
    view2131165550.setOnClickListener(null);
    view2131165550 = null;
    view2131165252.setOnClickListener(null);
    view2131165252 = null;
  }
}
