/*
 * Connects a QueryResultActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and sends clicks on the forget link and the submit button to
 * target.onClick through DebouncingOnClickListener. unbind reverses this by clearing the fields
 * and the listeners. The one-argument constructor searches the window's decor view.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class QueryResultActivity_ViewBinding implements Unbinder {
  private QueryResultActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View view2131165988;

  private View view2131165257;

  @UiThread
  public QueryResultActivity_ViewBinding(QueryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryResultActivity_ViewBinding(final QueryResultActivity target, View source) {
    this.target = target;

    View view;
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mEtResultCode = Utils.findRequiredViewAsType(source, R.id.et_result_code, "field 'mEtResultCode'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks the view's type
    // against TextView.
    view = Utils.findRequiredView(source, R.id.tv_forget_code, "field 'mTvForgetCode' and method 'onClick'");
    target.mTvForgetCode = Utils.castView(view, R.id.tv_forget_code, "field 'mTvForgetCode'", TextView.class);
    view2131165988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_submit, "field 'mBtnCodeSubmit' and method 'onClick'");
    target.mBtnCodeSubmit = Utils.castView(view, R.id.btn_code_submit, "field 'mBtnCodeSubmit'", Button.class);
    view2131165257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryResultActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mEtResultCode = null;
    target.mTvForgetCode = null;
    target.mBtnCodeSubmit = null;

    // Removing the listeners drops their references to the activity.
    view2131165988.setOnClickListener(null);
    view2131165988 = null;
    view2131165257.setOnClickListener(null);
    view2131165257 = null;
  }
}
