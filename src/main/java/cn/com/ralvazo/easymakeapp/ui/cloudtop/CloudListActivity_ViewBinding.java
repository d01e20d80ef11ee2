/*
 * Connects a CloudListActivity to its layout. The constructor finds the list, two ListViews and
 * the loading image under a root view and stores them in the activity's fields. It then hooks the
 * back button to clickBack and the search label to goSearch. unbind undoes all of this and may run
 * only once per binding.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class CloudListActivity_ViewBinding implements Unbinder {
  private CloudListActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; view2131166100 does the same for
   * the search label.
   */
  private View view2131165424;

  private View view2131166100;

  @UiThread
  public CloudListActivity_ViewBinding(CloudListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudListActivity_ViewBinding(final CloudListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the quoted description
    // names the field in that error.
    target.mListView = Utils.findRequiredView(source, R.id.ll_list, "field 'mListView'");
    target.mLvFirst = Utils.findRequiredViewAsType(source, R.id.lv_first, "field 'mLvFirst'", ListView.class);
    target.mLvSecond = Utils.findRequiredViewAsType(source, R.id.lv_second, "field 'mLvSecond'", ListView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'clickBack'");
    view2131165424 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap runs clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_flag, "method 'goSearch'");
    view2131166100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudListActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLvFirst = null;
    target.mLvSecond = null;
    target.mLoading = null;

    view2131165424.setOnClickListener(null);
    view2131165424 = null;
    view2131166100.setOnClickListener(null);
    view2131166100 = null;
  }
}
