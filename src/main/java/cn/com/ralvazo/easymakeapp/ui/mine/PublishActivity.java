/*
 * Screen for writing a text post with up to nine attached images and sending it. Images come from
 * three places: the camera (through TakePhotoFragment and onSelectImage), the gallery (request
 * code 2) and the image viewer, which can delete entries (request code 1). Each path writes its
 * result into the ImageSelectView grid, and that grid is the only record of the attached images.
 * Back navigation asks for confirmation while text or images are present, and publish reads the
 * text box and the grid together.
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
import cn.com.ralvazo.easymakeapp.ui.politics.GalleryActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.ImgShowAndDelActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ImageSelectDialog;
import cn.com.ralvazo.easymakelibrary.PublishMediaType;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity implements ImageSelectDialog.ImageSelectListener, ImageSelectView.ImageItemClickListener, TakePhotoFragment.OnSelectImageListener {

    @BindView(R.id.isv_ask_choose)
    ImageSelectView selectView;
    @BindView(R.id.et_content)
    EditText mEtContent;

    /**
     * Built on the first add-button tap and reused on later taps, with this activity as its
     * listener.
     */
    private ImageSelectDialog imageSelectDialog;

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    public void addImgClick() {
        if (imageSelectDialog == null) {
            imageSelectDialog = new ImageSelectDialog(this);
            imageSelectDialog.setListener(this);
        }
        imageSelectDialog.show();
    }

    @Override
    public void imgClick(String s) {
        ArrayList<String> imgs = selectView.getImgs();
        // indexOf gives the first match, so if the same path appears twice the viewer opens on the
        // earlier copy.
        int index = imgs.indexOf(s);
        // Request code 1 routes the viewer's result to the first case of onActivityResult, where
        // the list it returns replaces the grid's images.
        ImgShowAndDelActivity.startMe(imgs, index, 1, this);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // Three columns and a limit of nine images; the gallery limit below is derived from the
        // same nine.
        ImageSelectView.Builder builder = new ImageSelectView.Builder()
                .spanCount(3)
                .maxImgNum(9).defaultAddBtnRes(R.drawable.grid_add_btn)
                .imageItemClickListener(this);
        selectView.init(builder);
    }

    @Override
    public void onImageSelectClicked(ImageSelectDialog.EnumImageOper oper) {
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CAMERA) {
            // When the check returns true the camera opens at once; otherwise the listener opens
            // it later, and only if every requested permission was granted.
            if (PermissionKits.checkAndRequestPremissions(this, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return;
                    }
                    TakePhotoFragment.open(PublishActivity.this);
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
                    // Asks only for the free slots: with 4 images already in the grid the gallery
                    // may return at most 9 - 4 = 5.
                    GalleryActivity.open(9 - selectView.getImgs().size(), 2, PublishActivity.this);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                GalleryActivity.open(9 - selectView.getImgs().size(), 2, this);
            }
        }
    }

    @Override
    public void onSelectImage(List<String> imgs) {
        // Camera results arrive here rather than through onActivityResult.
        selectView.setImgs(imgs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<String> imgs = bundle.getStringArrayList("imgs");
                        // A missing "imgs" list is passed on as an empty list rather than null.
                        selectView.replaceImgs(imgs == null ? new ArrayList<String>() : imgs);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The gallery returns its picks under "checkedImgs", which are handed to
                        // setImgs instead of replacing the grid.
                        ArrayList<String> imgs = bundle.getStringArrayList("checkedImgs");
                        selectView.setImgs(imgs == null ? new ArrayList<String>() : imgs);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation if either the trimmed text is non-empty or at least one
        // image is attached; only when both are empty does it close at once.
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
                // Calls the superclass method directly, because the overridden onBackPressed would
                // check the content again and reopen this dialog.
                PublishActivity.super.onBackPressed();
            }
        }, "取消", null);
    }

    public void publish(View view) {
        String content = mEtContent.getText().toString();
        // Whitespace-only text counts as empty, so images alone cannot be published; the untrimmed
        // text is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            DialogKits.get(this).showToast("您还没有输入内容");
        } else if (CommonKits.checkNetWork(this)) {
            // The toast and finish() follow this call directly and do not depend on anything it
            // returns.
            PublishModel.publishCommitOnType(this, content, selectView.getImgs(), PublishMediaType.images);
            DialogKits.get(this).showToast("发布成功");
            finish();
        }
    }
}
