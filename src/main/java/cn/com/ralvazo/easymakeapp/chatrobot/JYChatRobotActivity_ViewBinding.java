/*
 * Binds JYChatRobotActivity's annotated fields to views found under a source view and attaches
 * click listeners that call send, talk and swapSpeechOnOff. The one-argument constructor uses the
 * window's decor view as the source. Each lookup is required, so a missing id fails at bind time
 * with the quoted field or method name in its message. unbind clears the activity's fields and the
 * three listeners, and it may run only once.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class JYChatRobotActivity_ViewBinding implements Unbinder {
  private JYChatRobotActivity target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131165404;

  private View view2131165449;

  private View view2131165269;

  @UiThread
  public JYChatRobotActivity_ViewBinding(JYChatRobotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYChatRobotActivity_ViewBinding(final JYChatRobotActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvList'", RecyclerView.class);
    target.mTalkView = Utils.findRequiredView(source, R.id.lilay_talk, "field 'mTalkView'");
    target.mIvSwapInput = Utils.findRequiredViewAsType(source, R.id.iv_swap_input, "field 'mIvSwapInput'", ImageView.class);
    // The view is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_check_speech, "field 'mIvCbSpeech' and method 'swapSpeechOnOff'");
    target.mIvCbSpeech = Utils.castView(view, R.id.iv_check_speech, "field 'mIvCbSpeech'", ImageView.class);
    view2131165449 = view;
    // The debouncing listener drops quick repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swapSpeechOnOff();
      }
    });
    target.mEtAsk = Utils.findRequiredViewAsType(source, R.id.et_ask, "field 'mEtAsk'", EditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_robot_name, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'send'");
    target.mBtnSend = view;
    view2131165269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.mIvTip = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip'");
    // ib_talk has no field; the view is kept only for its listener, which passes the clicked view
    // on to talk.
    view = Utils.findRequiredView(source, R.id.ib_talk, "method 'talk'");
    view2131165404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.talk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JYChatRobotActivity target = this.target;
    // A second unbind throws because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTalkView = null;
    target.mIvSwapInput = null;
    target.mIvCbSpeech = null;
    target.mEtAsk = null;
    target.mLoading = null;
    target.mTvNickname = null;
    target.mBtnSend = null;
    target.mIvTip = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    view2131165449.setOnClickListener(null);
    view2131165449 = null;
    view2131165269.setOnClickListener(null);
    view2131165269 = null;
    view2131165404.setOnClickListener(null);
    view2131165404 = null;
  }
}
