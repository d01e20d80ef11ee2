/*
 * Binds the MyGzsActivity layout's views to the activity's fields and sends taps on the
 * fl_add_attention view to addAttention. unbind then clears all of it. Binding happens once, in
 * the constructor. unbind may run only once: a second call finds target already null and throws.
 */
package cn.com.ralvazo.easymakeapp.ui.gongzuoshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class MyGzsActivity_ViewBinding implements Unbinder {
  private MyGzsActivity target;

  private View view7f0700b4;

  @UiThread
  public MyGzsActivity_ViewBinding(MyGzsActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGzsActivity_ViewBinding(final MyGzsActivity target, View source) {
    this.target = target;

    // A required lookup fails with a message naming the field when the id is absent or the view
    // has the wrong type.
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImageView'", LoadingImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_jcloud, "field 'mLv'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'tvSearch'", TextView.class);
    // This view is kept in a field only so unbind can remove its click listener.
    view7f0700b4 = Utils.findRequiredView(source, R.id.fl_add_attention, "method 'addAttention'");
    view7f0700b4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttention(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGzsActivity target = this.target;
    // A null target means unbind already ran; it is nulled first so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.ptrFrameLayout = null;
    target.mLv = null;
    target.mEmptyView = null;
    target.tvSearch = null;

    view7f0700b4.setOnClickListener(null);
    view7f0700b4 = null;
  }
}
