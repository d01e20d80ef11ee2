/*
 * Settings screen that shows a licence link, font settings, the cache size with a clear action,
 * logout for real users, and a push-notification switch. curPushStatus tracks whether push is on,
 * and getPushStatus defines that as system notifications being enabled and the saved preference
 * being on. setupLayout, the switch listener, onActivityResult and onResume keep curPushStatus,
 * the switch, SettingKits and PushKits in step. Cache clearing runs in ClearTask off the UI thread
 * and then resets the displayed size. View fields and click handlers are wired through ButterKnife
 * annotations.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.CacheKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.jinyun.push.PushKits;
import cn.com.ralvazo.widget.EMWidget;
import cn.com.ralvazo.widget.cache.ENDiskCache;
import cn.com.ralvazo.widget.tools.FileUtils;

public class SettingActivity extends BaseActivity {

    /**
     * Tags the return from the system app-details screen so onActivityResult can tell it apart
     * from other results.
     */
    private static final int REQUEST_CODE_PUSH = 0xB5;

    /**
     * Logout entry: hidden for users that are not real users, and disabled while a logout request
     * runs so it cannot be tapped twice.
     */
    @BindView(R.id.tv_logout)
    View mLogoutView;

    @BindView(R.id.cloud_default_switch)
    SwitchCompat mScPush;

    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.tv_xieyi)
    public void xieyi(View view) {
        // Opens the licence page in the in-app web view, titled with the secret_protocol_name
        // string.
        SimpleWebViewActivity.startMe(this, getString(R.string.secret_protocol_name), CommonModel.get().getLicenceURL());
    }

    @OnClick(R.id.rl_set_font)
    public void setFont(View view) {
        startActivity(new Intent(this, SettingFontActivity.class));
    }

    @OnClick(R.id.rl_clear_cache)
    public void clearCache(View v) {
        // The progress dialog stays up until ClearTask.onPostExecute dismisses it.
        DialogKits.get(this).showProgressDialog("");
        new ClearTask().execute(this);
    }

    /**
     * Sends the user to this app's system details page, where notifications can be turned on; the
     * result comes back to onActivityResult under REQUEST_CODE_PUSH.
     */
    private void goPushSetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, REQUEST_CODE_PUSH);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mLogoutView.setVisibility(UserModel.get().isRealUser() ? View.VISIBLE : View.GONE);
        mTvVersion.setText("1.0.0");
        mTvCache.setText(getCache());

        // Read before the listener is attached, so the initial setChecked below does not go
        // through the listener.
        curPushStatus = getPushStatus();

        mScPush.setChecked(curPushStatus);
        mScPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A programmatic setChecked that matches curPushStatus falls through here, so
                // resetting the switch after a cancel or a failed permission check writes no
                // settings and leaves push registration alone.
                if (curPushStatus != isChecked) {
                    Context context = SettingActivity.this;
                    if (isChecked) {
                        if (PushKits.isSystemNotificationEnabled(context)) {
                            SettingKits.setPush(context, true);
                            PushKits.registerPush(context);
                            curPushStatus = true;
                        } else {
                            DialogKits.get(context).showConfirmDialog(null, "您尚未开启系统推送通知", "去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goPushSetting();
                                }
                            }, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mScPush.setChecked(false);
                                }
                            });
                        }
                    } else {
                        // Turning off needs no system check; only the saved preference and push
                        // registration change.
                        curPushStatus = false;
                        SettingKits.setPush(EMWidget.context, false);
                        PushKits.disablePush(EMWidget.context);
                    }
                }
            }
        });
    }

    boolean curPushStatus;

    /**
     * If system notifications are disabled, the saved preference from SettingKits.openPush is not
     * read and the result is false.
     */
    boolean getPushStatus() {
        boolean bSystemOpened = PushKits.isSystemNotificationEnabled(EMWidget.context);
        boolean bOpened = false;
        if (bSystemOpened) {
            bOpened = SettingKits.openPush(this);
        }
        return bOpened;
    }

    @OnClick(R.id.tv_logout)
    public void logout(View v) {
        mLogoutView.setEnabled(false);
        DialogKits.get(this).showProgressDialog(null);
        UserModel.get().logout(createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
                DialogKits.get(SettingActivity.this).dismissProgress(null);
                if (error == null) {
                    mLogoutView.setVisibility(View.GONE);
                    finish();
                } else {
                    mLogoutView.setEnabled(true);
                    DialogKits.get(SettingActivity.this).showToast("退出登录失败");
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from app settings: if notifications are now allowed, push is turned on as if the
        // switch had been flipped normally. Otherwise the switch goes back to off, which the
        // listener ignores because curPushStatus is still false.
        if (REQUEST_CODE_PUSH == requestCode) {//push
            if (PushKits.isSystemNotificationEnabled(SettingActivity.this)) {
                SettingKits.setPush(SettingActivity.this, true);
                PushKits.registerPush(SettingActivity.this);

                curPushStatus = true;
            } else {
                mScPush.setChecked(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push was on here but notifications were disabled in system settings, so the saved
        // preference and push registration are cleared to match.
        if (curPushStatus && !PushKits.isSystemNotificationEnabled(SettingActivity.this)) {//系统push通知关闭成功
            curPushStatus = false;
            mScPush.setChecked(false);
            SettingKits.setPush(this, false);
            PushKits.disablePush(this);
        }
        // Re-syncs the switch with the combined state each time the screen resumes; when the value
        // differs from curPushStatus the listener runs.
        mScPush.setChecked(getPushStatus());
    }

    /**
     * Deletes cache contents on a background thread, then on the UI thread closes the progress
     * dialog, shows a success toast and displays a formatted size of zero.
     */
    class ClearTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context... params) {
            Context comtext = params[0];
            ImageLoadKits.cleanCache(comtext);
            ENDiskCache.clearCache(CacheKits.getCacheDir(comtext));
            FileUtils.deleteFile(comtext.getCacheDir());
            // The external cache is touched only when external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileUtils.deleteFile(comtext.getExternalCacheDir());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DialogKits.get(SettingActivity.this).dismissProgress();
            DialogKits.get(SettingActivity.this).showToast("成功清除缓存");
            mTvCache.setText(CacheKits.getFormatSize(0));
        }
    }


    /**
     * Sums the sizes of the CacheKits cache directory, the internal cache dir and, if external
     * storage is mounted, the external cache dir, then formats the total for display. It runs on
     * the calling thread.
     */
    public String getCache() {
        long cacheSize = 0;
        cacheSize += FileUtils.getFileSize(CacheKits.getCacheDir(this));
        cacheSize += FileUtils.getFileSize(getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += FileUtils.getFileSize(EMWidget.context.getExternalCacheDir());
        }
        return CacheKits.getFormatSize(cacheSize);
    }


}
