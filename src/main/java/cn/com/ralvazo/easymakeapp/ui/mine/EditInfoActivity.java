/*
 * Lets the user edit one profile field: the nickname when the type extra is 0, and the email for
 * any other value, starting from a prefilled value passed in through startMe. A TextWatcher keeps
 * the clear button and the save button in step with the field's text. On save the text is checked
 * locally and then sent through UserModel while a progress dialog shows. Success shows a toast and
 * closes the screen; failure shows the error and keeps the screen open.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.regex.Pattern;

public class EditInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_info)       EditText mEtInfo;
    @BindView(R.id.tv_error)      TextView mTvError;
    @BindView(R.id.iv_clean_edit) View     mCleanBtn;
    @BindView(R.id.tv_save)       View     mSaveBtn;
    @BindView(R.id.tv_ab_title)   TextView mTvTitle;

    /**
     * Read from the type extra: 0 edits the nickname, anything else the email.
     */
    int    mType;
    String defValue;


    public static void startMe(Context context, int type, String defValue) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("type", type);
        // The key "defAValue" must match the one read in setupLayout; null is stored as an empty
        // string, so setupLayout reads "" rather than null when no default is given.
        intent.putExtra("defAValue", defValue != null ? defValue : "");
        context.startActivity(intent);
    }

    @Override protected int contentLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 0);
        defValue = getIntent().getStringExtra("defAValue");

        // Registered before setText, so the prefill also runs onTextChanged.
        mEtInfo.addTextChangedListener(this);
        mEtInfo.setText(defValue);

        if (mType == 0) {
            mTvTitle.setText("请输入昵称");
            mEtInfo.setHint("16个字以内，支持中英文、数字");
        } else {
            mTvTitle.setText("请输入邮箱");
            mEtInfo.setHint("请输入邮箱");
        }

        // Must come after setText: the prefill enabled save through onTextChanged, and this turns
        // it off until the user actually edits.
        mSaveBtn.setEnabled(false);
        mCleanBtn.setVisibility(TextUtils.isEmpty(mEtInfo.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Clearing the text also fires onTextChanged, which hides this button again and enables save.
     */
    public void clickClean(View view) {
        mCleanBtn.setVisibility(View.INVISIBLE);
        mEtInfo.setText("");
    }

    public void clickCancel(View view) {
        ViewKits.hideSoftInput(this);
        finish();
    }

    public void clickSave(View view) {
        ViewKits.hideSoftInput(this);

        String content = mEtInfo.getText().toString();

        if (mType == 0) updateNickname(content);
        else updateEmail(content);
    }

    /**
     * Required by TextWatcher; nothing needs doing before or after a change.
     */
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any change enables save, even one back to the original value or to empty; validation happens
     * only in clickSave.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = mEtInfo.getText().toString();
        mCleanBtn.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);

        mSaveBtn.setEnabled(true);
    }

    @Override public void afterTextChanged(Editable s) {

    }

    /**
     * Trims, then accepts only ASCII letters, digits and characters from U+4E00 to U+9FA5; for
     * example "  Tom1 " passes as "Tom1", while "Tom 1" fails on the inner space.
     */
    private boolean checkNickName(String src) {
        if (src.trim().isEmpty()) {
            return false;
        }
        String regex = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
        return Pattern.compile(regex).matcher(src.trim()).matches();
    }

    void updateNickname(String newNickname) {
        if (newNickname.isEmpty()) {
            mTvError.setText("昵称不能为空");
        } else if (16 < newNickname.length() || newNickname.trim().length() == 0 || !checkNickName(newNickname)) {
            mTvError.setText("昵称格式不正确");
        } else {
            // If the network check fails, this method shows nothing itself and sends no request.
            if (CommonKits.checkNetWork(this)) {
                DialogKits.get(this).showProgressDialog(R.string.prg_submiting);
                // Clears any earlier validation message before the request goes out.
                mTvError.setText("");

                UserModel.get().editNickname(newNickname, createCallback(new Callback<UIUser>() {
                    @Override public void onComplete(UIUser result, IError error) {
                        DialogKits.get(EditInfoActivity.this).dismissProgress();

                        // On success the screen closes; on error it stays open so the user can
                        // retry.
                        if (error == null) {
                            DialogKits.get(EditInfoActivity.this).showToast("昵称修改成功");
                            EditInfoActivity.this.finish();
                        } else {
                            ErrorKits.showError(EditInfoActivity.this, error);
                        }
                    }
                }));
            }
        }
    }

    void updateEmail(String newEmail) {
        // Empty and malformed addresses get the same message.
        if (newEmail.isEmpty()) {
            mTvError.setText("请输入正确的邮箱地址");
        } else if (!CommonKits.checkMail(newEmail)) {
            mTvError.setText("请输入正确的邮箱地址");
        } else {
            if (CommonKits.checkNetWork(this)) {
                DialogKits.get(this).showProgressDialog(R.string.prg_submiting);
                mTvError.setText("");

                // Sends the address through bindThird with a first argument of 0; completion is
                // handled the same way as in updateNickname.
                UserModel.get().bindThird(0, newEmail, createCallback(new Callback<UIUser>() {
                    @Override public void onComplete(UIUser result, IError error) {
                        DialogKits.get(EditInfoActivity.this).dismissProgress();

                        if (error == null) {
                            DialogKits.get(EditInfoActivity.this).showToast("邮箱绑定成功");
                            EditInfoActivity.this.finish();
                        } else {
                            ErrorKits.showError(EditInfoActivity.this, error);
                        }
                    }
                }));
            }
        }
    }
}
