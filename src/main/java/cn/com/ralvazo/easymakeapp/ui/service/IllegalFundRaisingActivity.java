/*
 * Shows a form for reporting illegal fund raising and sends it to the server. Setup indents the
 * notice, places the image picker fragment and loads the first verification image. The location
 * label is filled through AddressDialog, which calls back onAddressSelected to store section and
 * street. submit runs checkCanSubmit, which checks fields in on-screen order and builds the
 * request only when all of them pass; submit then queues that request. The verification image can
 * be reloaded at any time through one shared VerifyImageGetter.
 */
package cn.com.ralvazo.easymakeapp.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.ui.img.ImageSelectFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.AddressDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionBean;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.bean.service.IllegalLocation;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ffjz.CommitFFJZRequest;
import cn.com.ralvazo.easymakelibrary.protocol.ffjz.CommitFFJZResponse;
import cn.com.ralvazo.easymakelibrary.protocol.ffjz.VerifyImageGetter;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;
import cn.com.ralvazo.widget.tools.JsonKits;
import cn.com.ralvazo.widget.tools.TextKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

public class IllegalFundRaisingActivity extends BaseActivity implements AddressDialog.AddressDialogListener {

    /**
     * Opens the form from any activity with a plain intent that carries no extras.
     */
    public static void startMe(Activity activity) {
        Intent intent = new Intent(activity, IllegalFundRaisingActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.iv_illegal_fund_raising_img)     ImageView mIvIllegalFundRaisingImg;
    @BindView(R.id.tv_illegal_fund_raising_notice)  TextView mTvIllegalFundRaisingNotice;
    @BindView(R.id.et_name)                         EditText mEtName;
    @BindView(R.id.et_contact_information)          EditText mEtContactInformation;
    @BindView(R.id.et_id_card)                      EditText mEtIdCard;
    @BindView(R.id.et_be_report_name)               EditText mEtBeReportName;
    @BindView(R.id.tv_location)                     TextView mTvLocation;
    @BindView(R.id.et_location_detail)              EditText mEtLocationDetail;
    @BindView(R.id.et_report_detail)                EditText mEtReportDetail;
    @BindView(R.id.et_valcode)                      EditText mEtValcode;
    @BindView(R.id.iv_valcode)                      ImageView mIvValcode;
    @BindView(R.id.v_location_detail_mask)          View mLocationDetailMask;
    /**
     * Picker whose getImgs result is attached to the request; it is set in setupLayout, so
     * checkCanSubmit must not run before setup.
     */
    private ImageSelectFragment imageSelectFragment;

    /**
     * Location choices parsed from the raw JSON resource on first use; if parsing gives nothing it
     * stays null, and the next tap tries again.
     */
    private List<SectionStreet> list;
    private AddressDialog addressDialog;

    // 网上销售没有街道，下面街道信息无用
    private String section, street;
    /**
     * Section for which the street and the location detail are dropped: onAddressSelected clears
     * the street and shows the mask, and checkCanSubmit sends an empty detail instead of requiring
     * one.
     */
    private String ignoreStreetSection = "网上销售";
    /**
     * Built only by a successful checkCanSubmit and read by submit; it is null until the first
     * check passes.
     */
    CommitFFJZRequest commitFFJZRequest;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_illegal_fund_raising;
    }

    private ChangeFragmentStateAdapter changeFragmentStateAdapter;
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Re-sets the notice text from the layout with an indent of 2 from TextKits.
        CharSequence apply = TextKits.indent(mTvIllegalFundRaisingNotice.getText().toString(), 2);
        mTvIllegalFundRaisingNotice.setText(apply);
        changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        // Places the image picker in the fragment container at position 0, tagged with this
        // class's simple name.
        imageSelectFragment = (ImageSelectFragment) changeFragmentStateAdapter.changeFragment(0, R.id.fragment_image_select_view,
                ImageSelectFragment.class, getSupportFragmentManager(), IllegalFundRaisingActivity.class.getSimpleName(), null);
        // Loads the first verification image right away; passing null works because refreshValcode
        // does not use its view argument.
        refreshValcode(null);
        LayoutParams layoutParams = mIvIllegalFundRaisingImg.getLayoutParams();
        // Keeps the banner at a 750:382 ratio to screen width; on a 1080-pixel-wide screen,
        // integer division gives 1080*382/750 = 550 pixels.
        layoutParams.height = getResources().getDisplayMetrics().widthPixels * 382 / 750;
    }

    @OnClick(R.id.iv_back)
    void clickBack(View v) {
        onBackPressed();
    }

    @OnClick(R.id.tv_specific_reward_notes)
    void specificRewoarNotes(View v) {
        SimpleWebViewActivity.startMe(this, "具体奖励说明", "http://economy.portal.example/system/2017/05/02/033010146.shtml");
    }

    @OnClick(R.id.tv_submit)
    void submit() {
        // A nonzero result is the string resource of the first missing field; zero means the
        // request has just been built.
        int error = checkCanSubmit();
        if (error != 0) {
            DialogKits.get(this).showToast(error);
        } else {
            // If checkNetWork returns false, nothing is sent and no progress dialog appears.
            if (CommonKits.checkNetWork(this)) {
                DialogKits.get(this).showProgressDialog(null);
                commitFFJZRequest.queue(new RequestDoneCallback<CommitFFJZRequest, CommitFFJZResponse>() {
                    @Override
                    public void onRequestDone(CommitFFJZRequest request, CommitFFJZResponse response, IError error) {
                        // The response goes through a callback from createCallback; the progress
                        // dialog is dismissed in every outcome, and the form closes only when
                        // ErrorKits.showError returns false.
                        createCallback(new Callback<Object>() {
                            @Override
                            public void onComplete(Object result, IError error) {
                                DialogKits.get(IllegalFundRaisingActivity.this).dismissProgress();
                                if (!ErrorKits.showError(IllegalFundRaisingActivity.this, error)) {
                                    DialogKits.get(IllegalFundRaisingActivity.this).showToast(R.string.submit_form_success_hint);
                                    finish();
                                }
                            }
                        }).onComplete(response, error);
                    }
                });
            }
        }
    }

    @OnTouch(R.id.et_report_detail)
    public boolean onReportDetailTouch(View view, MotionEvent event) {
        // While the detail box has focus, the parent is asked not to intercept touches, so a drag
        // scrolls the box's text instead of the page; returning false still lets the EditText
        // handle the event.
        if (mEtReportDetail.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                // For ACTION_SCROLL the request is withdrawn and the event is consumed.
                case MotionEvent.ACTION_SCROLL:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 or the string resource of the first problem, checked in on-screen order so the
     * hint appears near that field; only the name is trimmed before its empty check, and report
     * detail and images may be empty.
     */
    int checkCanSubmit() {
        // 注意检查时，尽量把先要填的在列表前面，这样弹出提示框的位置尽量保证就在填写的地方
        // 姓名、联系方式、身份证号、被举报人姓名、发生地点、地点说明、验证码
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return R.string.no_name_hint;
        }

        String contactInformation = mEtContactInformation.getText().toString();
        if (TextUtils.isEmpty(contactInformation)) {
            return R.string.no_contact_information_hint;
        }

        String idCard = mEtIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            return R.string.no_id_card_hint;
        }

        String beReportName = mEtBeReportName.getText().toString();
        if (TextUtils.isEmpty(beReportName)) {
            return R.string.no_be_report_info_hint;
        }

        String eventSite = mTvLocation.getText().toString();
        if (TextUtils.isEmpty(eventSite)) {
            return R.string.no_site_of_the_event_hint;
        }

        String locationDetail = mEtLocationDetail.getText().toString();
        // For the ignored section, the typed detail is discarded and not required, to match the
        // mask shown over that field.
        if (ignoreStreetSection.equals(section)) {
            locationDetail = "";
        } else if (TextUtils.isEmpty(locationDetail)) {
            return R.string.no_location_detail_hint;
        }

        String reportDetail = mEtReportDetail.getText().toString();
        String valcode = mEtValcode.getText().toString();
        if (TextUtils.isEmpty(valcode)) {
            return R.string.no_input_valcode_hint;
        }

        // Images are read from the picker at check time, and section and street are used as
        // onAddressSelected last set them.
        ArrayList<String> imgs = imageSelectFragment.getImgs();
        commitFFJZRequest = new CommitFFJZRequest(name, contactInformation, idCard, beReportName, section, street,
                locationDetail, reportDetail, valcode, imgs);

        return 0;
    }

    private VerifyImageGetter verifyImageGetter;
    @OnClick(R.id.iv_valcode_refresh)
    void refreshValcode(View v) {
        // One getter is created on first use and reused for every refresh.
        if (verifyImageGetter == null) verifyImageGetter = new VerifyImageGetter();
        verifyImageGetter.loadVerifyImage(createCallback(new Callback<Bitmap>() {
            @Override
            public void onComplete(Bitmap result, IError error) {
                mIvValcode.setImageBitmap(result);
            }
        }));
    }

    @Override
    public void onAddressSelected(String section, String street) {
        // For the ignored section the street is dropped and the label shows the section alone;
        // otherwise it reads section-street, so section A and street B give A-B.
        if (ignoreStreetSection.equals(section)) {
            this.street = "";
        } else {
            this.street = street;
        }
        this.section = section;
        String message = this.section + (TextUtils.isEmpty(this.street) ? "" : "-" + this.street);
        mTvLocation.setText(message);
        // The mask covers the location detail field only for the ignored section.
        mLocationDetailMask.setVisibility(ignoreStreetSection.equals(section) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_location)
    void showLocationDialog(final View v) {
        // Hides the keyboard and moves focus to the tapped label, so no text field keeps editing
        // while the dialog is open.
        ViewKits.hideSoftInput(this);
        v.requestFocus();

        // Parsing happens here rather than in setup, so the raw file is read only when the dialog
        // is first needed.
        if (list == null) {
            IllegalLocation location = JsonKits.fromJson(
                    getResources().openRawResource(R.raw.illegal_fund_raising_address_data), IllegalLocation.class);
            if (location != null)
                list = location.getType();
        }

        // The dialog is created once, with this activity as its listener, and reused on later
        // taps.
        if (addressDialog == null) {
            addressDialog = new AddressDialog(this, getString(R.string.site_of_the_event));
            addressDialog.setListener(this);
        }
        if (!addressDialog.isShowing())
            addressDialog.show();

        // The choice list and both default labels are applied again on every tap, after the dialog
        // is shown.
        addressDialog.setAddress(UISingleSelectionBean.createList(list), getString(R.string.location_default), getString(R.string.location_default));
    }
}
