/*
 * Connects MyInvicodeActivity's annotated view fields and click methods to views found under a
 * root view, and releases them in unbind. Each lookup uses Butterknife's required-view helpers,
 * which throw if an id is absent, and the text names the field or method for that message. Every
 * click goes through a DebouncingOnClickListener that forwards to the matching activity method.
 * The four clickable views are also kept in this class's own fields so unbind can detach their
 * listeners after the activity fields are cleared.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class MyInvicodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the bindings as cleared.
   */
  private MyInvicodeActivity target;

  private View viewBtnSubmit;
  private View viewShareWeChat;
  private View viewShareQuan;
  private View viewShareWebo;

  @UiThread
  public MyInvicodeActivity_ViewBinding(MyInvicodeActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvicodeActivity_ViewBinding(final MyInvicodeActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.mContent = Utils.findRequiredView(source, R.id.sv_content, "field 'mContent'");
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_my_get_score, "field 'mTvScore'", TextView.class);
    target.mTvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_success_join, "field 'mTvJoinCount'", TextView.class);
    target.mTvInvicode = Utils.findRequiredViewAsType(source, R.id.tv_invicode, "field 'mTvInvicode'", TextView.class);
    target.mEtInvicode = Utils.findRequiredViewAsType(source, R.id.et_invicode, "field 'mEtInvicode'", EditText.class);
    View view;
    // btn_submit is both an injected field and a click target, so a single lookup serves both and
    // the view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'bindInvicode'");
    target.mBtnSubmit = view;
    viewBtnSubmit = view;
    // Butterknife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so bindInvicode is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindInvicode(p0);
      }
    });
    target.mScoreView = Utils.findRequiredView(source, R.id.ll_score, "field 'mScoreView'");
    target.mJoinView = Utils.findRequiredView(source, R.id.ll_join, "field 'mJoinView'");
    target.mBindView = Utils.findRequiredView(source, R.id.ll_bind, "field 'mBindView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomView'");
    // The share views have no field on the activity and are held only here, so their listeners can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'shareWeChat'");
    viewShareWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_quan, "method 'shareQuan'");
    viewShareQuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQuan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_webo, "method 'shareWebo'");
    viewShareWebo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWebo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvicodeActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view references means that after unbind, code touching these fields
    // gets null rather than stale views.
    target.actionBar = null;
    target.mContent = null;
    target.mTvScore = null;
    target.mTvJoinCount = null;
    target.mTvInvicode = null;
    target.mEtInvicode = null;
    target.mBtnSubmit = null;
    target.mScoreView = null;
    target.mJoinView = null;
    target.mBindView = null;
    target.mBottomView = null;

    // Removing each listener releases the anonymous class, which holds a reference to the activity
    // through target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewShareWeChat.setOnClickListener(null);
    viewShareWeChat = null;
    viewShareQuan.setOnClickListener(null);
    viewShareQuan = null;
    viewShareWebo.setOnClickListener(null);
    viewShareWebo = null;
  }
}
