/*
 * Binds PortraitLiveActivity's fields and click handler after the base binding has run. Four
 * fields are looked up, and the back view serves two roles: a single lookup is cast into mIvBack
 * and also receives a click listener. The back, chat, red-bag, gift and send views each get a
 * debouncing listener that forwards to target.click. Those views are held in fields so unbind can
 * detach them. unbind clears the fields, removes the listeners, then calls the base.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.HideSoftInputFirstEditText;

public class PortraitLiveActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
  private PortraitLiveActivity target;

  private View view2131165441;

  private View view2131165445;

  private View view2131165543;

  private View view2131165442;

  private View view2131165269;

  @UiThread
  public PortraitLiveActivity_ViewBinding(PortraitLiveActivity target) {
    // Binds against the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortraitLiveActivity_ViewBinding(final PortraitLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRelaGift = Utils.findRequiredViewAsType(source, R.id.rela_gift, "field 'mRelaGift'", RelativeLayout.class);
    target.mLineBarBottom = Utils.findRequiredViewAsType(source, R.id.line_bar_bottom, "field 'mLineBarBottom'", LinearLayout.class);
    // One lookup serves both the field and the click method, and its description names both for
    // the error a missing view raises.
    view2131165441 = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    // castView throws when the back view is not an ImageView.
    target.mIvBack = Utils.castView(view2131165441, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131165441.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The send text is read from this input when btn_send is clicked.
    target.mHsifetSendMessage = Utils.findRequiredViewAsType(source, R.id.hsifet_send_message, "field 'mHsifetSendMessage'", HideSoftInputFirstEditText.class);
    view2131165445 = Utils.findRequiredView(source, R.id.iv_chat, "method 'click'");
    view2131165445.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view2131165543 = Utils.findRequiredView(source, R.id.iv_red_bag, "method 'click'");
    view2131165543.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view2131165442 = Utils.findRequiredView(source, R.id.iv_bar_gift, "method 'click'");
    view2131165442.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The send button forwards to click, where its id leads to commentSend.
    view2131165269 = Utils.findRequiredView(source, R.id.btn_send, "method 'click'");
    view2131165269.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PortraitLiveActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelaGift = null;
    target.mLineBarBottom = null;
    target.mIvBack = null;
    target.mHsifetSendMessage = null;

    // Each listener is removed before its view reference is released.
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165445.setOnClickListener(null);
    view2131165445 = null;
    view2131165543.setOnClickListener(null);
    view2131165543 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
    view2131165269.setOnClickListener(null);
    view2131165269 = null;

    // The base unbind runs last, after this class's own references are cleared.
    super.unbind();
  }
}
