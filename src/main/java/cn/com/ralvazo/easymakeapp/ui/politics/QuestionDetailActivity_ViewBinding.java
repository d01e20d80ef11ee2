/*
 * Binds the WebView and loading view of QuestionDetailActivity from its layout and sends clicks on
 * the back bar to target.onClick through DebouncingOnClickListener. unbind clears those fields and
 * the listener, and throws if run a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  private View view2131165238;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWvQuestionDetail = Utils.findRequiredViewAsType(source, R.id.wv_question_detail, "field 'mWvQuestionDetail'", WebView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", LoadingImageView.class);
    // The back bar has no field of its own, so the view is kept only in view2131165238, for unbind
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onClick'");
    view2131165238 = view;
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
    QuestionDetailActivity target = this.target;
    // target is cleared on the first unbind, so this check stops a second call from touching
    // fields that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvQuestionDetail = null;
    target.mIvLoading = null;

    view2131165238.setOnClickListener(null);
    view2131165238 = null;
  }
}
