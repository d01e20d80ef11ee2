/*
 * Shows the logged-in user's nickname, email, masked phone and avatar, and routes edits from this
 * screen. Nickname and email open EditInfoActivity, the avatar goes through a crop picker and then
 * an upload, and the WX, QQ and WB buttons start third-party authorization whose success binds the
 * account. The screen registers with UserModel in setupLayout and unregisters in onDestroy. Both
 * user callbacks and onResume redraw through updateUser. Every path first calls checkUser, which
 * finishes the activity when UserModel has no real user.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnAuthorCallback;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.utils.imageselector.CropImageSelector;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

import java.io.File;

public class PersonalSettingActivity extends BaseActivity implements UIUserChangeListener, OnAuthorCallback {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy, because UserModel.get() outlives this
        // activity.
        UserModel.get().registerUserChangeCallback(this);
    }


    public void clickEmail(View view) {
        if (!checkUser()) return;
        // Passes mode 1 with the current email. clickNickName passes 0 with the nickname.
        EditInfoActivity.startMe(this, 1, UserModel.get().getUser().getEMail());
    }

    public void clickPhone(View view) {

    }

    public void clickNickName(View view) {
        if (!checkUser()) return;
        EditInfoActivity.startMe(this, 0, UserModel.get().getUser().getNickname());
    }

    public void clickWX(View view) {
        if (!checkUser()) return;
        // The result arrives in onAuthorSucces, onAuthorCancel or onAuthorError on this activity.
        ShareKits.getWx(this).author(this);
    }

    public void clickQQ(View view) {
        if (!checkUser()) return;
        ShareKits.withQQ(this).author(this);
    }

    public void clickWeiBo(View view) {
        if (!checkUser()) return;
        ShareKits.withWB(this).author(this);
    }
    public void clickAvatar(View view) {
        if (!checkUser()) return;
        // Requests a 150 by 150 crop.
        CropImageSelector cropImageSelector = new CropImageSelector(150, 150);
        // The listener is assigned to a static field of CropImageSelector, not to the instance
        // created above, and it holds a reference to this activity.
        CropImageSelector.selectImageListener = new CropImageSelector.OnSelectImageListener() {
            @Override
            public void onCropBitmap(String file) {
                UserModel.get().updateAvatar(file, createCallback(new Callback<UIUser>() {
                    @Override
                    public void onComplete(UIUser result, IError error) {
                        if (null == error) {
                            // On success the avatar is drawn from the local cropped file rather
                            // than reloaded from the server.
                            ImageLoadKits.loadImage(PersonalSettingActivity.this, new File(file), mIvAvatar, R.drawable.avatar, true);
                        } else {
                            ErrorKits.showError(PersonalSettingActivity.this, error);
                        }
                    }
                }));

            }
        };
        cropImageSelector.show(this);
    }

    /**
     * Besides returning false, it shows a login toast and finishes the activity. Because
     * updateUser calls it from onResume, a user who is no longer real is sent out on returning to
     * the screen.
     */
    boolean checkUser() {
        if (UserModel.get().isRealUser()) {
            return true;
        }
        DialogKits.get(this).showToast("请先登录");
        finish();
        return false;
    }

    @Override
    public void onUserChange(UIUser user) {
        updateUser();
    }

    @Override
    public void onUserRefresh(UIUser user) {
        updateUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUser();
    }

    @Override
    protected void onDestroy() {
        UserModel.get().unregisterUserChangeCallback(this);
        super.onDestroy();
    }

    void updateUser() {
        if (!checkUser()) return;
        UIUser user = UserModel.get().getUser();
        mTvNickname.setText(user.getNickname());
        mTvEmail.setText(user.getEMail());
        String phone = user.getPhone();
        // Phones shorter than 3 characters are shown as they are. Otherwise the first 3 and last 2
        // are kept, so "13812345678" becomes "138******78".
        if (phone.length() < 3) {
            mTvPhone.setText(phone);
        } else {
            mTvPhone.setText(phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2, phone.length()));
        }

        // R.drawable.avatar is passed as the fallback image for the avatar load.
        ImageLoadKits.loadImage(this, user.getAvatar(), mIvAvatar, R.drawable.avatar, true);
    }

    /**
     * Platform 3 maps to type 2, 1 to 1, and 4 to 3. Any other value falls through with type 0.
     */
    void bindThird(int platform, String token) {
        // map the authorizing platform to the bind type expected by the server
        int type = 0;
        switch (platform) {
            case 3:
                type = 2;
                break;
            case 1:
                type = 1;
                break;
            case 4:
                type = 3;
                break;
        }
        // A successful bind only shows a toast. The displayed fields refresh only if UserModel
        // then calls onUserChange or onUserRefresh.
        UserModel.get().bindThird(type, token, createCallback(
                new Callback<UIUser>() {
                    @Override
                    public void onComplete(UIUser result, IError error) {
                        if (null == error) {
                            DialogKits.get(PersonalSettingActivity.this).showToast("绑定成功");
                        } else {
                            ErrorKits.showError(PersonalSettingActivity.this, error);
                        }
                    }
                }
        ));
    }

    @Override
    public void onAuthorSucces(int type, String openId) {
        // The openId from authorization is sent as the bind token.
        bindThird(type, openId);
    }


    @Override
    public void onAuthorCancel(int type) {
        // Posted with runOnUiThread so the toast runs on the UI thread whichever thread reports
        // the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(PersonalSettingActivity.this).showToast("取消授权");
            }
        });
    }

    @Override
    public void onAuthorError(int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogKits.get(PersonalSettingActivity.this).showToast("授权失败");
            }
        });

    }
}
