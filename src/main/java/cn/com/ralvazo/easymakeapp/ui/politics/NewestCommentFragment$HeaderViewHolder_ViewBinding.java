/*
 * Connects NewestCommentFragment.HeaderViewHolder to its layout: it looks up the two required
 * header views, stores them in the holder's fields, and routes their clicks through debouncing
 * listeners to the holder's onClick. The views are also kept in this object's own fields, so that
 * unbind can remove their listeners after the holder's fields have been cleared. unbind may run
 * once; a second call throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewestCommentFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private NewestCommentFragment.HeaderViewHolder target;

  private View view2131165604;

  private View view2131165630;

  @UiThread
  public NewestCommentFragment$HeaderViewHolder_ViewBinding(final NewestCommentFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.line_ask_question, "field 'mLineAskQuestion' and method 'onClick'");
    target.mLineAskQuestion = view;
    view2131165604 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_query_result, "field 'mLineQueryResult' and method 'onClick'");
    target.mLineQueryResult = view;
    view2131165630 = view;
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
    NewestCommentFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of dereferencing stale views.
    this.target = null;

    target.mLineAskQuestion = null;
    target.mLineQueryResult = null;

    // Listeners are detached from the stored views so they no longer reach the released holder.
    view2131165604.setOnClickListener(null);
    view2131165604 = null;
    view2131165630.setOnClickListener(null);
    view2131165630 = null;
  }
}
