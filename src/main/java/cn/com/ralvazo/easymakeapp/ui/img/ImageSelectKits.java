/*
 * Lets a screen hosted by either a Fragment or a FragmentActivity add images by camera or gallery,
 * and view or delete the ones chosen. addImgClick shows a choice dialog whose answer comes back to
 * onImageSelectClicked. That method asks for permissions, then opens the camera or the gallery
 * with room for maxSelectNum minus the images already held. The host must forward its
 * onActivityResult here. Results go to the ImgCheckedCallback, and imgs is then reloaded from its
 * getCurCheckedImgs, so the callback holds the current list.
 */
package cn.com.ralvazo.easymakeapp.ui.img;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.com.ralvazo.easymakeapp.ui.politics.GalleryActivity;
import cn.com.ralvazo.easymakeapp.ui.politics.ImgShowAndDelActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.ImageSelectDialog;
import cn.com.ralvazo.widget.ImageSelectView;
import cn.com.ralvazo.widget.fragment.TakePhotoFragment;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.util.ArrayList;

/**
 * 选择图片工具
 */
public class ImageSelectKits implements ImageSelectDialog.ImageSelectListener, ImageSelectView.ImageItemClickListener {

    /**
     * Request codes for ImgShowAndDelActivity and GalleryActivity; the host must pass results
     * carrying them to onActivityResult.
     */
    public static final int REQUEST_CODE_IMG_SHOW_AND_DEL = 1;
    public static final int REQUEST_CODE_GALLERY = 2;

    /**
     * Only one of activity and fragment is set, by whichever constructor ran; every launch picks
     * its target by checking fragment for null.
     */
    private FragmentActivity activity;
    private Fragment fragment;
    private ArrayList<String> imgs;//已选择的图片
    /**
     * Both constructors overwrite this default with their argument.
     */
    private int maxSelectNum = 3;//最多可选择图片张数

    /**
     * When null, results from the launched activities are dropped and imgs is not updated.
     */
    ImgCheckedCallback imgCheckedCallback;

    /**
     * Built on the first add click, with this object as its listener, and reused after that.
     */
    private ImageSelectDialog imageSelectDialog;

    public interface ImgCheckedCallback {
        /**
         * 所选图片回调
         *
         * @param checkedImgs 所选图片
         * @param isEdit      true: 删除/编辑回调，false: 新增图片回调
         */
        void checkedImg(ArrayList<String> checkedImgs, boolean isEdit);

        /**
         * 当前图片集合
         *
         * @return 当前图片集合
         */
        ArrayList<String> getCurCheckedImgs();
    }

    public ImageSelectKits(Fragment fragment, int maxSelectNum) {
        if (fragment == null)
            throw new RuntimeException("fragment can not be null");
        this.fragment = fragment;
        this.maxSelectNum = maxSelectNum;
    }

    public ImageSelectKits(FragmentActivity activity, int maxSelectNum) {
        if (activity == null) {
            throw new RuntimeException("FragmentActivity can not be null");
        }
        this.activity = activity;
        this.maxSelectNum = maxSelectNum;
    }

    private void openGallery(int alreadySelectedCount) {
        // With maxSelectNum 3 and one image held, the gallery opens allowing 2 more.
        if (fragment == null)
            GalleryActivity.open(maxSelectNum - alreadySelectedCount, REQUEST_CODE_GALLERY, activity);
        else
            GalleryActivity.open(maxSelectNum - alreadySelectedCount, REQUEST_CODE_GALLERY, fragment);
    }

    private void takePhoto() {
        if (fragment == null)
            TakePhotoFragment.open(activity);
        else
            TakePhotoFragment.open(fragment);
    }

    @Override
    public void addImgClick() {
        if (imageSelectDialog == null) {
            imageSelectDialog = new ImageSelectDialog(fragment != null ? fragment.getContext() : activity);
            imageSelectDialog.setListener(this);
        }
        imageSelectDialog.show();
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    @Override
    public void imgClick(String filePath) {
        // The viewer position falls back to 0 when imgs is null; otherwise indexOf's result is
        // passed as is.
        int i = 0;
        if (imgs != null) {
            i = imgs.indexOf(filePath);
        }
        if (fragment == null)
            ImgShowAndDelActivity.startMe(imgs, i, REQUEST_CODE_IMG_SHOW_AND_DEL, activity);
        else
            ImgShowAndDelActivity.startMe(imgs, i, REQUEST_CODE_IMG_SHOW_AND_DEL, fragment);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras;
        ArrayList<String> checkedImgs;
        switch (requestCode) {
            case REQUEST_CODE_IMG_SHOW_AND_DEL:
                // The edited list comes back under the key "imgs", and the callback is told with
                // isEdit true.
                if (resultCode == Activity.RESULT_OK) {
                    extras = data.getExtras();
                    if (extras != null) {
                        checkedImgs = extras.getStringArrayList("imgs");
                        if (imgCheckedCallback != null) {
                            imgCheckedCallback.checkedImg(checkedImgs, true);
                            imgs = imgCheckedCallback.getCurCheckedImgs();
                        }
                    }
                }
                break;
            case REQUEST_CODE_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    extras = data.getExtras();
                    if (extras != null) {
                        // Gallery picks use the key "checkedImgs" with isEdit false; imgs is then
                        // refreshed from the callback, not from the returned paths.
                        checkedImgs = extras.getStringArrayList("checkedImgs");
                        if (imgCheckedCallback != null) {
                            imgCheckedCallback.checkedImg(checkedImgs, false);
                            imgs = imgCheckedCallback.getCurCheckedImgs();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onImageSelectClicked(ImageSelectDialog.EnumImageOper oper) {
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CANCEL)
            return;
        // Permission requests need an activity, taken from the fragment when there is one.
        FragmentActivity hostActivity = fragment != null ? fragment.getActivity() : activity;
        if (oper == ImageSelectDialog.EnumImageOper.SELECT_CAMERA) {
            // A true return is taken as already granted and the camera opens at once. Otherwise
            // the listener runs after the prompt and opens it only when every requested permission
            // was granted.
            if (PermissionKits.checkAndRequestPremissions(hostActivity, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                            return;
                    }
                    takePhoto();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                takePhoto();
            }
        } else if (oper == ImageSelectDialog.EnumImageOper.SELECT_LIBRARY) {
            if (PermissionKits.checkAndRequestPremissions(hostActivity, new PermissionKits.OnRequestPmListener() {
                @Override
                public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                            return;
                    }
                    // The held count is read when the grant arrives, so the remaining allowance
                    // matches the list at that moment.
                    int imgCount = imgs != null ? imgs.size() : 0;
                    openGallery(imgCount);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                int imgCount = imgs != null ? imgs.size() : 0;
                openGallery(imgCount);
            }
        }
    }

    public void setImgCheckedCallback(ImgCheckedCallback imgCheckedCallback) {
        this.imgCheckedCallback = imgCheckedCallback;
    }

    /**
     * Seeds the list used for the gallery limit and the viewer position; later results replace it
     * with the callback's list.
     */
    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
