/*
 * Connects StartAskFragment to its views. The parent binding handles the ImageSelectFragment part,
 * then each field is looked up by id and cast to its declared type. The scroll view forwards
 * touches to touch(), and the address row, address field and confirm button forward clicks to
 * click(). unbind clears every field and detaches each listener before letting the parent unbind
 * its own part.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.img.ImageSelectFragment_ViewBinding;

public class StartAskFragment_ViewBinding extends ImageSelectFragment_ViewBinding {
  private StartAskFragment target;

  /**
   * Views that were given listeners are kept here so unbind can detach them.
   */
  private View svAskView;
  private View lineAskAddressView;
  private View etAskAddressView;
  private View btnAskSureView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public StartAskFragment_ViewBinding(final StartAskFragment target, View source) {
    // The parent binds first, so its fields exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.sv_ask, "field 'mSvAsk' and method 'touch'");
    target.mSvAsk = Utils.castView(view, R.id.sv_ask, "field 'mSvAsk'", ScrollView.class);
    svAskView = view;
    // The return value of touch() is passed straight back, so false leaves the event to the scroll
    // view.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touch(p0, p1);
      }
    });
    target.mLineAskAttentionArea = Utils.findRequiredViewAsType(source, R.id.line_ask_attention_area, "field 'mLineAskAttentionArea'", LinearLayout.class);
    target.mEtAskName = Utils.findRequiredViewAsType(source, R.id.et_ask_name, "field 'mEtAskName'", EditText.class);
    target.mEtAskPhone = Utils.findRequiredViewAsType(source, R.id.et_ask_phone, "field 'mEtAskPhone'", EditText.class);
    target.mEtAskEmail = Utils.findRequiredViewAsType(source, R.id.et_ask_email, "field 'mEtAskEmail'", EditText.class);
    target.mEtAskTitle = Utils.findRequiredViewAsType(source, R.id.et_ask_title, "field 'mEtAskTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.line_ask_address, "field 'mLineAskAddress' and method 'click'");
    target.mLineAskAddress = Utils.castView(view, R.id.line_ask_address, "field 'mLineAskAddress'", LinearLayout.class);
    lineAskAddressView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_ask_address, "field 'mEtAskAddress' and method 'click'");
    target.mEtAskAddress = Utils.castView(view, R.id.et_ask_address, "field 'mEtAskAddress'", EditText.class);
    etAskAddressView = view;
    // The address field shares click() with the address row, so both lead into the address-loading
    // path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", LinearLayout.class);
    target.mEtAskAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_ask_address_detail, "field 'mEtAskAddressDetail'", EditText.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", LinearLayout.class);
    target.mEtAskInfo = Utils.findRequiredViewAsType(source, R.id.et_ask_info, "field 'mEtAskInfo'", EditText.class);
    target.mRelaSwitch = Utils.findRequiredViewAsType(source, R.id.rela_switch, "field 'mRelaSwitch'", RelativeLayout.class);
    target.mScSwitch = Utils.findRequiredViewAsType(source, R.id.sc_switch, "field 'mScSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_sure, "field 'mBtnAskSure' and method 'click'");
    target.mBtnAskSure = Utils.castView(view, R.id.btn_ask_sure, "field 'mBtnAskSure'", Button.class);
    btnAskSureView = view;
    // Confirm-button clicks also go through click(), which starts validation and submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartAskFragment target = this.target;
    // Calling unbind twice throws; target is cleared first to mark the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvAsk = null;
    target.mLineAskAttentionArea = null;
    target.mEtAskName = null;
    target.mEtAskPhone = null;
    target.mEtAskEmail = null;
    target.mEtAskTitle = null;
    target.mLineAskAddress = null;
    target.mEtAskAddress = null;
    target.mLine1 = null;
    target.mEtAskAddressDetail = null;
    target.mLine2 = null;
    target.mEtAskInfo = null;
    target.mRelaSwitch = null;
    target.mScSwitch = null;
    target.mBtnAskSure = null;

    svAskView.setOnTouchListener(null);
    svAskView = null;
    lineAskAddressView.setOnClickListener(null);
    lineAskAddressView = null;
    etAskAddressView.setOnClickListener(null);
    etAskAddressView = null;
    btnAskSureView.setOnClickListener(null);
    btnAskSureView = null;

    // The parent unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
