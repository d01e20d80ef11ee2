/*
 * Screen for writing a text post with one attached video and sending it. The add button opens
 * VideoActivity under request code 3, and onActivityResult puts the returned path into a one-slot
 * ImageSelectView set to video mode. Tapping the attached item plays the local file. Back handling
 * and publishing work as on the image post screen, except that the media type sent is video.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.publish.PublishModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.common.VideoActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.MaterialKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ImageSelectDialog;
import cn.com.ralvazo.easymakelibrary.PublishMediaType;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.ArrayList;
import java.util.List;

public class PublishVideoActivity extends BaseActivity implements ImageSelectDialog.ImageSelectListener, ImageSelectView.ImageItemClickListener {

    @BindView(R.id.isv_ask_choose)
    ImageSelectView selectView;
    @BindView(R.id.et_content)
    EditText mEtContent;

    private ImageSelectDialog imageSelectDialog;

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * Skips the image-source dialog and goes straight to the video picker, after storage
     * permission is confirmed.
     */
    @Override
    public void addImgClick() {
        if (PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
            @Override
            public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return;
                }
                // Free slots are 1 minus the grid size: 1 when empty and 0 once a video is
                // attached.
                VideoActivity.open(1 - selectView.getImgs().size(), 3, PublishVideoActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Runs when the permission check returns true; otherwise the listener above opens the
            // picker after every permission is granted.
            VideoActivity.open(1 - selectView.getImgs().size(), 3, this);
        }
    }

    @Override
    public void imgClick(String s) {
        // The grid item's string is a local file path, which is handed to the player.
        MaterialKits.playLocalVideo(s,this);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // maxImgNum(1) together with the VIDEO grid type keeps a single video slot, which matches
        // the 1 - size count used when opening VideoActivity.
        ImageSelectView.Builder builder = new ImageSelectView.Builder()
                .spanCount(3)
                .maxImgNum(1).defaultAddBtnRes(R.drawable.grid_add_btn)
                .imageItemClickListener(this).type(ImageSelectView.EnumGridType.VIDEO);
        selectView.init(builder);
    }

    @Override
    public void onImageSelectClicked(ImageSelectDialog.EnumImageOper oper) {
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CAMERA) {
            // The camera branch asks for both storage and camera; when the check returns false,
            // the listener opens TakePhotoFragment only if all grants succeed.
            if (PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return;
                    }
                    TakePhotoFragment.open(PublishVideoActivity.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                TakePhotoFragment.open(this);
            }
        } else if (oper == ImageSelectDialog.EnumImageOper.SELECT_LIBRARY) {
            if (PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return;
                    }
                    // Opens the gallery under request code 2 with 9 minus the current grid size as
                    // its limit.
                    GalleryActivity.open(9 - selectView.getImgs().size(), 2, PublishVideoActivity.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                GalleryActivity.open(9 - selectView.getImgs().size(), 2, this);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3, the video picker, is handled; any other code goes only to the
        // superclass.
        switch (requestCode) {

            case 3:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<String> imgs = bundle.getStringArrayList("checkedImgs");
                        // The picker returns its choice under "checkedImgs"; a missing list
                        // becomes an empty one, so setImgs never gets null.
                        selectView.setImgs(imgs == null ? new ArrayList<String>() : imgs);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is required if the trimmed text is non-empty or a video is attached;
        // otherwise the screen closes at once.
        if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            confirmBack();
        } else {
            List<String> imgs = selectView.getImgs();
            if (imgs == null || imgs.isEmpty()) {
                super.onBackPressed();
            } else {
                confirmBack();
            }
        }
    }

    void confirmBack() {
        DialogKits.get(this).showConfirmDialog(null, "放弃发布内容", "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the superclass method so that the overridden back check does
                // not run again and reopen the dialog.
                PublishVideoActivity.super.onBackPressed();
            }
        }, "取消", null);
    }

    public void publish(View view) {
        String content = mEtContent.getText().toString();
        // The text is required and checked after trimming; a video alone is not enough, and the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            DialogKits.get(this).showToast("您还没有输入内容");
        } else if (CommonKits.checkNetWork(this)) {
            // Sends the text with the grid's paths tagged as video; if the network check fails,
            // none of this runs and the screen stays open.
            PublishModel.publishCommitOnType(this, content, selectView.getImgs(), PublishMediaType.video);
            DialogKits.get(this).showToast("发布成功");
            finish();
        }
    }
}
