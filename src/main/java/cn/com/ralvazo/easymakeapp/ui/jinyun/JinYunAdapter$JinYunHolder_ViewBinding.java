/*
 * Binds one list row. It looks up the icon, name, description, operation button and recomendView
 * inside the row's view and stores them in the holder's fields. Unbind nulls them again, so the
 * holder keeps no views. Each holder gets its own binder, and unbind works only once.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for JinYunAdapter.JinYunHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class JinYunAdapter$JinYunHolder_ViewBinding implements Unbinder {
  private JinYunAdapter.JinYunHolder target;

  @UiThread
  public JinYunAdapter$JinYunHolder_ViewBinding(final JinYunAdapter.JinYunHolder target, View source) {
    this.target = target;

    target.mIvJinyunIcon = Utils.findRequiredViewAsType(source, R.id.iv_jinyun_icon, "field 'mIvJinyunIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_jinyun_name, "field 'mTvName'", TextView.class);
    // This is the only lookup here without a class check, so recomendView takes whatever View has
    // this id.
    target.recomendView = Utils.findRequiredView(source, R.id.attention_item_recomend, "field 'recomendView'");
    // The view under this id must be a Button, or the lookup fails with the quoted field name in
    // the message.
    target.mIvOperation = Utils.findRequiredViewAsType(source, R.id.iv_attention_operation, "field 'mIvOperation'", Button.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_jinyun_des, "field 'mTvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JinYunAdapter.JinYunHolder target = this.target;
    // A repeat unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvJinyunIcon = null;
    target.mTvName = null;
    target.recomendView = null;
    target.mIvOperation = null;
    target.mTvDes = null;
  }
}
