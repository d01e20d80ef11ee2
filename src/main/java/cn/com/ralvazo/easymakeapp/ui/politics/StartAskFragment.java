/*
 * Collects a question from the user and submits it. Clicking the address row or the address field
 * loads a section/street list through SectionStreetListLoader, and onLoad fills an AddressDialog
 * with it; the chosen pair is kept in section and street for the form. The confirm button is
 * disabled, the fields are validated in submit(), the network is checked, and the form and file
 * maps go to QuestionModel. commitQuestionListener then re-enables the button and either shows the
 * error or opens the success screen. The chairman argument hides the address, attention-area and
 * public-switch views and changes which form keys are sent.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.CommitQuestionHandler;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.ui.img.ImageSelectFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.AddressDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionBean;
import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartAskFragment extends ImageSelectFragment implements
                SectionStreetListLoader.OnLoadErrorListener,
                SectionStreetListLoader.OnLoadListener ,
                AddressDialog.AddressDialogListener{

    /**
     * Values sent as the form's "type": "1" on the regular path and "2" on the chairman path.
     */
    private static final String COMMIT_QUESTION_TYPE_WENZHENG = "1";
    private static final String COMMIT_QUESTION_TYPE_CLOUD = "2";
    /**
     * Request code used when opening the success screen; StartAskActivity.onActivityResult matches
     * it to reset the form.
     */
    public static final int REQUEST_CODE_COMMIT = 3;
    /**
     * Set from the "chairman" argument in setupLayout, and false when that key is absent. It
     * selects the layout and the keys that initFormData sends.
     */
    private boolean isChairman;
    @BindView(R.id.sv_ask)
    ScrollView mSvAsk;
    @BindView(R.id.line_ask_attention_area)
    LinearLayout mLineAskAttentionArea;
    @BindView(R.id.et_ask_name)
    EditText mEtAskName;
    @BindView(R.id.et_ask_phone)
    EditText mEtAskPhone;
    @BindView(R.id.et_ask_email)
    EditText mEtAskEmail;
    @BindView(R.id.et_ask_title)
    EditText mEtAskTitle;
    @BindView(R.id.line_ask_address)
    LinearLayout mLineAskAddress;
    @BindView(R.id.et_ask_address)
    EditText mEtAskAddress;
    @BindView(R.id.line1)
    LinearLayout mLine1;
    @BindView(R.id.et_ask_address_detail)
    EditText mEtAskAddressDetail;
    @BindView(R.id.line2)
    LinearLayout mLine2;
    @BindView(R.id.et_ask_info)
    EditText mEtAskInfo;
    @BindView(R.id.rela_switch)
    RelativeLayout mRelaSwitch;
    @BindView(R.id.sc_switch)
    SwitchCompat mScSwitch;
    @BindView(R.id.btn_ask_sure)
    Button mBtnAskSure;
    private String sectionId;
    private SectionStreetListLoader sectionStreetListLoader;
    private AddressDialog addressDialog;
    /**
     * Key shared by showProgressDialog and dismissProgress, so the callback closes the same dialog
     * that the click opened.
     */
    private String commitQuestionDialogKey  = "commitQuestion";
    /**
     * section and street hold the last pick from the address dialog and are null until one is
     * made. They are sent only on the non-chairman path.
     */
    private String section;
    private String street;
    /**
     * True once the keyboard has been hidden during the current touch gesture; each ACTION_DOWN
     * resets it.
     */
    private boolean isSoftHidden = false;
    @Override
    protected int contentViewId() {
        return R.layout.fragment_start_ask;
    }

    /**
     * Returns true and shows a dialog for the first blank field, checking in the order name,
     * phone, email, title, info. editTexts and hint are parallel arrays, so j picks the matching
     * message: name filled and phone blank gives j = 1 and the phone hint. Text made only of
     * whitespace counts as blank.
     */
    private boolean checkEmpty()
    {
        EditText[] editTexts = {mEtAskName,mEtAskPhone,mEtAskEmail,mEtAskTitle,mEtAskInfo};
        int[] hint = {R.string.ask_hint_name,R.string.ask_hint_phone,R.string.ask_hint_email,R.string.ask_hint_title,R.string.ask_hint_info};
        int j = 0;
        for(EditText editText : editTexts)
        {
            boolean isEmpty =  editText.getText().toString().trim().isEmpty();
            if(isEmpty)
            {
                DialogKits.get(getContext()).showConfirmDialog(getString(hint[j]), getString(R.string.ask_btn_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                return true;
            }
            ++j;
        }
        return false;
    }
    /**
     * Images are numbered from 1 as keys, so two paths become file1 and file2. A null or empty
     * image list gives null rather than an empty map.
     */
    private Map<String,String> initFileData()
    {
        Map<String, String> fileData = new HashMap<>();
        ArrayList<String> imgs = getImgs();
        int i = 1;
        if(imgs != null)
        for(String imgPath : imgs)
        {
            fileData.put("file"+i,imgPath);
            ++i;
        }
        if(fileData.size() == 0 )
            fileData = null;
        return fileData;
    }
    private Map<String,String> initFormData()
    {
        Map<String, String> formData = new HashMap<>();
        formData.put("title",mEtAskTitle.getText().toString());
        formData.put("content",mEtAskInfo.getText().toString());
        formData.put("email",mEtAskEmail.getText().toString());
        formData.put("tel",mEtAskPhone.getText().toString());
        formData.put("questionerName",mEtAskName.getText().toString());
        // The regular path adds the section id, type 1, the public switch as "1" or "0", both
        // address parts and the detail. The chairman path sends sectionId "0" and type 2 with none
        // of those.
        if(!isChairman)
        {
            formData.put("sectionId",sectionId);
            formData.put("type",COMMIT_QUESTION_TYPE_WENZHENG);
            formData.put("open",mScSwitch.isChecked() ? "1" : "0" );
            formData.put("section",section);
            formData.put("street",street);
            formData.put("addr",mEtAskAddressDetail.getText().toString());

        }
        else
        {
            formData.put("sectionId","0");
            formData.put("type",COMMIT_QUESTION_TYPE_CLOUD);
        }

        return formData;
    }
    /**
     * Runs when the commit finishes. It closes the progress dialog and re-enables the confirm
     * button, which has stayed disabled since submit(), then reports the error or opens the
     * success screen with REQUEST_CODE_COMMIT.
     */
    private CommitQuestionHandler.OnCommitQuestionListener commitQuestionListener = new CommitQuestionHandler.OnCommitQuestionListener() {
        @Override
        public void onCommitQuestionDone(String url, IError error) {
            DialogKits.get(getContext()).dismissProgress(commitQuestionDialogKey);
            mBtnAskSure.setEnabled(true);
            if(error != null)
            {
                ErrorKits.showError(getContext(), error);}
            else
            {
                AskSuccessActivity.startMe(url,getActivity(),REQUEST_CODE_COMMIT);
            }
        }
    };
    /**
     * Disables the confirm button first, then returns false at the first failed check (empty
     * fields, phone format, email format), each failure showing one dialog. The caller re-enables
     * the button on false; on true the button stays disabled until commitQuestionListener runs.
     */
    private boolean submit()
    {
        mBtnAskSure.setEnabled(false);

        if(checkEmpty())
            return false;
        if(!CommonKits.checkPhone(mEtAskPhone.getText().toString()))
        {
            DialogKits.get(getContext()).showConfirmDialog(getString(R.string.ask_hint_reg_phone), getString(R.string.ask_btn_sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return false;
        }
        if(!CommonKits.checkMail(mEtAskEmail.getText().toString()))
        {
            DialogKits.get(getContext()).showConfirmDialog(getString(R.string.ask_hint_reg_email), getString(R.string.ask_btn_sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return false;
        }
       return true;
    }
    @OnClick({R.id.line_ask_address,R.id.et_ask_address,R.id.btn_ask_sure})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.line_ask_address:
            case R.id.et_ask_address:
                // The address row and field share this path. Without a network only a toast
                // appears; otherwise the loader's result arrives in onLoad or onError.
                if(!DeviceUtils.isNetworkConnection(getContext()))
                {
                    DialogKits.get(getContext()).showToast(R.string.err_not_network);
                    return;
                }
                sectionStreetListLoader.load();
                break;
            case R.id.btn_ask_sure:

                // Each early return re-enables the button that submit() disabled.
                if(!submit())
                {
                    mBtnAskSure.setEnabled(true);
                    return;
                }
                else if(!DeviceUtils.isNetworkConnection(getContext()))
                {
                    mBtnAskSure.setEnabled(true);
                    DialogKits.get(getContext()).showToast(R.string.err_not_network);
                    return;
                }
                else
                {
                    // Form and file maps are built only after validation and the network check
                    // pass, and a null file map means no images were picked.
                    Map<String, String> formData = initFormData();
                    Map<String, String> fileData = initFileData();
                    DialogKits.get(getContext()).showProgressDialog(R.string.prg_submiting, commitQuestionDialogKey);
                    QuestionModel.get().commitQuestion(formData,fileData,commitQuestionListener);
                }
                break;
        }
    }

    @Override
    protected void setupLayout(View root, Bundle savedState) {
        super.setupLayout(root, savedState);
        Bundle bundle = getArguments();
        sectionId = bundle.getString("section_id");
        isChairman = bundle.getBoolean("chairman");
        // The loader reports to this fragment through both listeners, and onDestroyView releases
        // it.
        sectionStreetListLoader = new SectionStreetListLoader();
        sectionStreetListLoader.setLoadListener(this);
        sectionStreetListLoader.setErrorListener(this);
        // The chairman layout hides the attention area, the address row and its detail, the public
        // switch and two separator rows, which match the fields initFormData leaves out for that
        // path.
        if(isChairman)
        {

            mLineAskAttentionArea.setVisibility(View.GONE);
            mLineAskAddress.setVisibility(View.GONE);
            mEtAskAddressDetail.setVisibility(View.GONE);
            mRelaSwitch.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // A street list still on its way is cancelled, so it never reaches a fragment without a view.
        sectionStreetListLoader.release();
        super.onDestroyView();
    }

    @Override
    public void onError(IError error) {
        DialogKits.get(getContext()).showToast(error.errorMessage());
    }

    /**
     * The dialog is built once and reused. It is shown only if not already visible, and each load
     * replaces its list.
     */
    @Override
    public void onLoad(List<SectionStreet> sectionStreetList) {

        if(addressDialog == null)
        {
            addressDialog = new AddressDialog(getContext(),getString(R.string.ask_address_title));
            addressDialog.setListener(this);
        }
        if(!addressDialog.isShowing())
            addressDialog.show();
        addressDialog.setAddress(UISingleSelectionBean.createList(sectionStreetList));
    }

    /**
     * Both parts are kept for the form, while the field shows them joined with no separator: "A"
     * and "B" show as "AB".
     */
    @Override
    public void onAddressSelected(String section, String street) {
        this.section = section;
        this.street = street;
        String result = section + street;
        mEtAskAddress.setText(result);
    }

    // Hides the soft keyboard once per scroll gesture.
    @OnTouch({R.id.sv_ask})
    public boolean touch(View v, MotionEvent motionEvent)
    {
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_MOVE:
                if(!isSoftHidden)
                {
                    ViewKits.hideSoftInput(getActivity());
                    isSoftHidden = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                isSoftHidden = false;
                break;
        }
        // Returning false leaves the event to the ScrollView, so scrolling still works.
        return false;
    }
    /**
     * The keyboard is also hidden each time the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        ViewKits.hideSoftInput(getActivity());
    }
}
