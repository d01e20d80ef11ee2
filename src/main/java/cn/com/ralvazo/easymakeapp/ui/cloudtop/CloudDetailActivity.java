/*
 * Shows one cloud channel's details, loaded by id, and lets the user follow or unfollow it and
 * switch its top and default flags. setupLayout reads the id extra, wires the reload control and
 * both switches, then calls loadCloud. onLoadCloud stores the result in mChannel, which the switch
 * listeners, the follow actions and setDefault all read. Each server call shows a progress dialog
 * under a key and dismisses it by that same key when the call completes. A switch sends a request
 * only when its new state differs from the cached flags, so code that resyncs a switch sends
 * nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.CloudUpModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

public class CloudDetailActivity extends BaseActivity {
    /**
     * Passes only the id; every other detail is fetched by loadCloud after the screen starts.
     */
    public static void startMe(Context context, String cloudId) {
        Intent intent = new Intent(context, CloudDetailActivity.class);
        intent.putExtra("id", cloudId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_ab_title) TextView mTvTitle;
    @BindView(R.id.iv_ab_menu) View mBtnMenu;
    @BindView(R.id.ll_content) View mContentLayout;
    @BindView(R.id.iv_cloud_icon) ImageView mIvIcon;
    @BindView(R.id.tv_cloud_name) TextView mTvName;
    @BindView(R.id.tv_cloud_introduce) TextView mTvIntroduce;
    @BindView(R.id.btn_attention) View mBtnAttention;
    @BindView(R.id.ll_attentioned) View mAttentionedView;
    @BindView(R.id.cloud_top_switch) SwitchCompat mSwitchTop;
    @BindView(R.id.cloud_default_switch) SwitchCompat mSwitchDefault;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;

    /**
     * Id from the launching intent, passed to every server call on this screen.
     */
    String mCloudId;
    /**
     * Null until the first successful load; the switch listeners return early while it is null.
     */
    UIChannel mChannel;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_cloud_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mCloudId = getIntent().getStringExtra("id");
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCloud();
            }
        });
        mSwitchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (mChannel == null) {
                    return;
                }
                final UIChannelInteractive interactive = mChannel.getInteractive();
                // Equal states mean the switch was set from code to match the cached flag, so no
                // request is sent.
                if (interactive.isTop() != isChecked) {
                    DialogKits.get(CloudDetailActivity.this).showProgressDialog("", "top");
                    // The cached top flag changes only on success. On failure the switch is reset
                    // to the cached value, which re-enters this listener with equal states and
                    // sends nothing.
                    CloudUpModel.setTopCloud(mCloudId, !isChecked, createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void o, IError error) {
                            DialogKits.get(CloudDetailActivity.this).dismissProgress("top");
                            if (error == null) {
                                mChannel.getInteractive().changeTop(isChecked);
                            } else {
                                ErrorKits.showError(CloudDetailActivity.this, error);
                                mSwitchTop.setChecked(interactive.isTop());
                            }
                        }
                    }));
                }
            }
        });
        mSwitchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (mChannel == null) {
                    return;
                }
                final UIChannelInteractive interactive = mChannel.getInteractive();
                if (interactive.isDefault() != isChecked) {
                    // Turning default on goes straight to setDefault when no other channel is
                    // default or this channel already is; otherwise the user is asked first.
                    // Turning it off always goes straight to setDefault.
                    if (isChecked) {
                        UIChannel oldDefault = CloudUpModel.getDefaultCloudUp();
                        if (oldDefault == null || TextUtils.equals(oldDefault.getId(), mChannel.getId())) {
                            setDefault(true);
                        } else {
                            // The prompt asks whether to replace the current default with this
                            // channel. Confirm runs setDefault(true); cancel unchecks the switch.
                            DialogKits.get(CloudDetailActivity.this).showConfirmDialog(null, "您当前已设置默认,是否将原默认替换为新的默认?", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setDefault(true);
                                }
                            }, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cached default flag is false on this path, so unchecking
                                    // matches it and the listener sends no request.
                                    mSwitchDefault.setChecked(false);
                                }
                            });
                        }
                    } else {
                        setDefault(false);
                    }
                }
            }
        });
        loadCloud();
    }

    @OnClick(R.id.iv_ab_back)
    public void clickBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.btn_attention)
    public void attention(View view) {
        DialogKits.get(this).showProgressDialog(null, "attention");
        // The interactive object is taken before the request so the callback updates that same
        // instance. Nothing guards against mChannel being null here.
        final UIChannelInteractive interactive = mChannel.getInteractive();
        CloudUpModel.attentionCloud(mCloudId, false, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
                DialogKits.get(CloudDetailActivity.this).dismissProgress("attention");
                if (error == null) {
                    // The top tip is shown first, then the follow-only controls are revealed. The
                    // switches are synced from the cached flags, which match them, so no requests
                    // follow.
                    showTopTip();
                    interactive.changeFollowed(true);
                    mBtnAttention.setVisibility(View.GONE);
                    mAttentionedView.setVisibility(View.VISIBLE);
                    mBtnMenu.setVisibility(View.VISIBLE);
                    mSwitchTop.setChecked(interactive.isTop());
                    mSwitchDefault.setChecked(interactive.isDefault());
                } else {
                    ErrorKits.showError(CloudDetailActivity.this, error);
                }
            }
        }));
    }

    @OnClick(R.id.iv_ab_menu)
    public void clickMenu(View view) {
        // The menu has a single entry, "不再关注" (stop following).
        DialogKits.get(this).showMenu(null, new MenuItem("不再关注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogKits.get(CloudDetailActivity.this).showProgressDialog(null, "attention");
                CloudUpModel.attentionCloud(mCloudId, true, createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void aVoid, IError error) {
                        DialogKits.get(CloudDetailActivity.this).dismissProgress("attention");
                        if (error == null) {
                            // Clears the followed, top and default flags in the cache together. A
                            // later follow then resyncs both switches to off from these values.
                            UIChannelInteractive interactive = mChannel.getInteractive();
                            interactive.changeFollowed(false);
                            interactive.changeTop(false);
                            interactive.changeDefault(false);
                            mBtnAttention.setVisibility(View.VISIBLE);
                            mAttentionedView.setVisibility(View.GONE);
                            mBtnMenu.setVisibility(View.GONE);
                        } else {
                            ErrorKits.showError(CloudDetailActivity.this, error);
                        }
                    }
                }));
            }
        }));
    }

    /**
     * With no network it shows the error state at once; that state's reload control calls this
     * method again. Otherwise the detail result goes to onLoadCloud, and any error shows the error
     * state.
     */
    void loadCloud() {
        if (!CommonKits.checkNetWork(this)) {
            mLoading.loadError();
        } else {
            mLoading.startLoading();
            CloudUpModel.loadCloudDetail(mCloudId, createCallback(new Callback<UIChannel>() {
                @Override
                public void onComplete(UIChannel cloudUp, IError error) {
                    if (error == null) {
                        mLoading.loadComplete();
                        onLoadCloud(cloudUp);
                    } else {
                        mLoading.loadError();
                    }
                }
            }));
        }
    }

    /**
     * The tip is positioned against switch_flag, so it can be placed only once that view has a
     * laid-out size. A width of 0 means layout has not happened yet.
     */
    void showTopTip() {
        if (SettingKits.showTopCloudTip(this)) {
            final View flag = findViewById(R.id.switch_flag);
            if (flag.getWidth() == 0) {
                // wait until the anchor is laid out so its position is known
                flag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes may run before the anchor has a size. The listener waits
                        // for a non-zero width, then removes itself so the tip is added only once.
                        if (flag.getWidth() == 0) {
                            return;
                        }
                        showTopTip(flag);
                        flag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                showTopTip(flag);
            }
        }
    }
    void showTopTip(View anchor) {
        // Marks the top tip as shown, then adds a full-size overlay that any tap removes.
        SettingKits.showedTopCloudTip(this);
        final View view = View.inflate(this, R.layout.layout_cloud_top_tip, null);
        ViewGroup.LayoutParams params = view.findViewById(R.id.iv_tip).getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Keeps the tip image at a 720:414 aspect ratio; at 1080 pixels wide the height is 1080 *
        // 414 / 720 = 621.
        params.height = params.width * 414 / 720;
        final ViewGroup vp = (ViewGroup) findViewById(R.id.rl_content);
        vp.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp.removeView(view);
            }
        });
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        View v = view.findViewById(R.id.v1);
        // Sets spacer v1's height to the anchor's window y minus half the tip image height. For an
        // anchor at y = 900 and a 621-pixel image, that is 900 - 310 = 590, since 621 / 2
        // truncates to 310.
        v.getLayoutParams().height = location[1] - params.height / 2;
    }

    void setDefault(final boolean isDefault) {
        DialogKits.get(this).showProgressDialog("", "default");
        // When any channel is already default, notCanShowDefaultTop is recorded before the request
        // is sent.
        if (CloudUpModel.getDefaultCloudUp() != null) {
            SettingKits.notCanShowDefaultTop(CloudDetailActivity.this);
        }
        CloudUpModel.setDefaultCloud(mChannel, !isDefault, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void v, IError error) {
                DialogKits.get(CloudDetailActivity.this).dismissProgress("default");
                if (error == null) {
                    // On success the show-default-top setting is turned on only if
                    // canShowDefaultTop still allows it. Clearing the default always turns that
                    // setting off.
                    mChannel.getInteractive().changeDefault(isDefault);
                    if (isDefault) {
                        if (SettingKits.canShowDefaultTop(CloudDetailActivity.this)) {
                            SettingKits.setShowDefaultTop(CloudDetailActivity.this, true);
                        }
                    } else {
                        SettingKits.setShowDefaultTop(CloudDetailActivity.this, false);
                    }
                } else {
                    ErrorKits.showError(CloudDetailActivity.this, error);
                    // Resetting the switch to the cached flag makes the listener see equal states,
                    // so nothing is sent again.
                    mSwitchDefault.setChecked(mChannel.getInteractive().isDefault());
                }
            }
        }));
    }

    public void onLoadCloud(UIChannel cloudUp) {
        // A null result leaves the previous channel and views as they were.
        if (cloudUp != null) {
            // mChannel is set before the switches are checked, so their listeners compare against
            // this channel's flags, find them equal, and send nothing.
            mChannel = cloudUp;
            mTvTitle.setText(cloudUp.getName());
            mContentLayout.setVisibility(View.VISIBLE);
            ImageLoadKits.loadImage(this, cloudUp.getIcon(), mIvIcon, R.drawable.circle_cloud, true);
            mTvName.setText(cloudUp.getName());
            mTvIntroduce.setText(cloudUp.getDescription());

            UIChannelInteractive interactive = cloudUp.getInteractive();
            // A followed channel shows the menu and switches with its cached flags; otherwise only
            // the follow button is visible.
            if (interactive.isFollowed()) {
                mBtnMenu.setVisibility(View.VISIBLE);
                mBtnAttention.setVisibility(View.GONE);
                mAttentionedView.setVisibility(View.VISIBLE);
                mSwitchTop.setChecked(interactive.isTop());
                mSwitchDefault.setChecked(interactive.isDefault());
            } else {
                mBtnMenu.setVisibility(View.GONE);
                mBtnAttention.setVisibility(View.VISIBLE);
                mAttentionedView.setVisibility(View.GONE);
            }
        }
    }
}
