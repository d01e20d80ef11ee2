/*
 * Connects the video detail screen's description holder to its title, source, publish date and
 * content texts, the rl_jinyun block with its icon, name and attention texts, and the statement
 * text, all found under the holder's item view. Unbind sets all nine fields to null and can run
 * only once per binder.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.com.ralvazo.easymakeapp.R;

/**
 * Binder for VideoNewsDetailActivity.DesHolder: finds its bound views and wires its click handlers; unbind clears them.
 */
public class VideoNewsDetailActivity$DesHolder_ViewBinding implements Unbinder {
  private VideoNewsDetailActivity.DesHolder target;

  @UiThread
  public VideoNewsDetailActivity$DesHolder_ViewBinding(final VideoNewsDetailActivity.DesHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the item layout lacks an id or holds another view type, binding
    // stops with an exception quoting the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The rl_jinyun container is fetched as a plain View; only its children are typed.
    target.jyView = Utils.findRequiredView(source, R.id.rl_jinyun, "field 'jyView'");
    target.ivJyIcon = Utils.findRequiredViewAsType(source, R.id.iv_jy_icon, "field 'ivJyIcon'", ImageView.class);
    target.tvJyName = Utils.findRequiredViewAsType(source, R.id.tv_jy_name, "field 'tvJyName'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // Field tvMianze takes the view with id tv_statement.
    target.tvMianze = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvMianze'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsDetailActivity.DesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSource = null;
    target.tvPublishDate = null;
    target.tvContent = null;
    target.jyView = null;
    target.ivJyIcon = null;
    target.tvJyName = null;
    target.tvAttention = null;
    target.tvMianze = null;
  }
}
