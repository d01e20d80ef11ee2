/*
 * Lets the user pick an image from the camera or the album, has the system crop activity cut it to
 * a set size, and passes the cropped file's path to the static selectImageListener. show first
 * tries to delete the temp folder. It then attaches a headless CropImageFragment under
 * FRAGMENT_TAG, with the width and height in its arguments, and shows a two-item menu. The menu
 * handlers check permissions and then ask that fragment to start the camera or the picker. The
 * fragment's onActivityResult passes the picked image to cropImage and sends the crop result to
 * the listener. When a result ends the flow, or the menu is cancelled, the listener is cleared and
 * the fragment removed.
 */
package cn.com.ralvazo.easymakeapp.utils.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialogCancelCallback;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.MediaUtils;
import cn.com.ralvazo.widget.tools.PermissionKits;

import java.io.File;

public class CropImageSelector {

    static final String FRAGMENT_TAG = "CropImageFragment";
    /**
     * The values 8192, 8193 and 8194 are distinct codes that let onActivityResult tell the camera,
     * album and crop results apart.
     */
    public static final int REQUEST_CODE_OPEN_CAMRA     = 1 << 13;
    public static final int REQUEST_CODE_OPEN_ALBM      = 1 << 13 | 1;
    public static final int REQUEST_CODE_CROP           = 1 << 13 | 2;

    /**
     * Argument keys that carry the requested crop size from show to the fragment's setArguments.
     */
    static final String KEY_WIDTH = "width";
    static final String KEY_HEIGHT = "height";

    /**
     * Added only to receive onActivityResult. It removes itself after a crop result, a cancelled
     * result, an album result without data, or a null uri.
     */
    public static class CropImageFragment extends Fragment {

        /**
         * A fixed file name, so each new photo overwrites the last one in the image_temp folder.
         */
        static final String CAMERA_PATH = "avatarCamera.jpg";

        // 裁剪结果的 uri
        Uri mCropUri;

        /**
         * Crop size read from the arguments in setArguments. It is 400 by 400 when a key is
         * absent.
         */
        int width, height;

        /**
         * 裁剪头像
         *
         * @param uri
         * 文件的uri 地址
         */
        public void cropImage(Uri uri, int w, int h) {

            // A null uri ends the flow without any callback.
            if (uri == null) {

                selectImageListener = null;
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

            } else {

                File cropFile;
                // Only the first external files directory is used. If it is null, the exception is
                // caught and the method returns without starting the crop.
                File[] fs = ContextCompat.getExternalFilesDirs(getContext(), "image_temp");
                try {
                    File folder = fs[0];
                    if (!folder.exists())
                        folder.mkdir();
                    // A new timestamped name for each crop, so a later crop never overwrites an
                    // earlier result.
                    cropFile = new File(folder, System.currentTimeMillis() + "_avatar.jpg");
                    if (!cropFile.exists())
                        cropFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Kept in a field and saved in onSaveInstanceState, because the crop result may
                // arrive without data and this uri is then the fallback.
                mCropUri = Uri.fromFile(cropFile);

                final Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(MediaUtils.getContentUri(uri), "image/*");
                intent.putExtra("crop", "true");
                // Aspect and output both take w and h, so the default 400 by 400 gives a square
                // 400-pixel image.
                intent.putExtra("aspectX", w);
                intent.putExtra("aspectY", h);
                intent.putExtra("outputX", w);
                intent.putExtra("outputY", h);
                // The crop activity is asked to write its result to mCropUri instead of returning
                // a bitmap in the result intent.
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intent, REQUEST_CODE_CROP);
            }
        }

        File getCameraFile() {

            File mCropFile = null;
            // Returns null when the directory is unavailable, and goTakePhoto then does nothing.
            final File[] fs = ContextCompat.getExternalFilesDirs(getContext(), "image_temp");
            try {
                File folder = fs[0];
                if (!folder.exists())
                    folder.mkdir();
                mCropFile = new File(folder, CAMERA_PATH);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return mCropFile;
        }

        public void goAlbum(final CropImageSelector selector) {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CropImageSelector.REQUEST_CODE_OPEN_ALBM);
        }

        public void goTakePhoto(final CropImageSelector selector) {
            File cameraFile = getCameraFile();
            if (cameraFile != null) {
                if (cameraFile.exists())
                    getCameraFile().delete();

                // The camera app gets a content uri from FileProvider. The authority must match a
                // provider declared for this package, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".FileProvider", cameraFile);
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CropImageSelector.REQUEST_CODE_OPEN_CAMRA);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results other than RESULT_OK end the flow.
            if (resultCode == Activity.RESULT_OK) {
                if (REQUEST_CODE_OPEN_CAMRA == requestCode) {
                    MediaUtils.checkBitmapRotaDegree(getCameraFile().getPath());
                    // The saved photo file is converted to a content uri and cropped at the
                    // fragment's width and height.
                    Uri pictrueUri = MediaUtils.getImageContentUri(getContext(), getCameraFile());
                    cropImage(pictrueUri, width, height);
                } else if (REQUEST_CODE_OPEN_ALBM == requestCode) {
                    if (data != null) {
                        Uri uri = data.getData();
                        cropImage(uri, width, height);
                    }else{
                        CropImageSelector.selectImageListener = null;
                        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    }
                } else if (REQUEST_CODE_CROP == requestCode) {
                    // The flow ends below whether or not a path is delivered.
                    if (data != null || mCropUri != null) {
                        // The uri returned by the crop activity takes priority. mCropUri is used
                        // when that uri is missing, as happens when the activity only writes to
                        // EXTRA_OUTPUT.
                        Uri resultUri = data != null ? data.getData() : null;
                        if (resultUri == null)
                            resultUri = mCropUri;
                        if (selectImageListener != null)
                            selectImageListener.onCropBitmap(MediaUtils.uriToFilePath(CropImageFragment.this.getContext(), resultUri));
                        ENLog.d("mylog", "crop==>" + resultUri);
                    }
                    selectImageListener = null;
                    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                }
            } else {
                selectImageListener = null;
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Restores the crop target so the fallback in onActivityResult still works after the
            // fragment is recreated.
            if (savedInstanceState != null)
                mCropUri = savedInstanceState.getParcelable("cropUriPath");
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            if (mCropUri != null)
                outState.putParcelable("cropUriPath", mCropUri);
        }

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            // args must not be null here, and a missing key gives 400.
            width = args.getInt(KEY_WIDTH, 400);
            height = args.getInt(KEY_HEIGHT, 400);
        }
    }

    /**
     * Crop size handed to a newly created fragment. A fragment already attached under FRAGMENT_TAG
     * keeps its own size.
     */
    int width, height;

    public static interface OnSelectImageListener {
        void onCropBitmap(String path);
    }

    /**
     * Static, so only one selection flow runs at a time. Set it before calling show; it is reset
     * to null when the flow ends or the menu is cancelled.
     */
    public static OnSelectImageListener selectImageListener;

    public CropImageSelector(int width, int height) {

        this.width = width;
        this.height = height;
    }

    void goAlbum(CropImageFragment fragment) {
        // The lookup by tag can return null, for example before the add transaction has run, and
        // then nothing starts.
        if (fragment != null) {
            fragment.goAlbum(this);
        }
    }

    void goTakePhoto(CropImageFragment fragment) {
        if (fragment != null) {
            fragment.goTakePhoto(this);
        }
    }

    void onCropBimtap(String pictrues) {
        if (selectImageListener != null) {
            selectImageListener.onCropBitmap(pictrues);
        }
        selectImageListener = null;
    }

    public void show(Fragment fragment) {
        show(fragment.getActivity());
    }

    public void show(final FragmentActivity activity) {

        // 清理裁剪图片
        final File[] fs = ContextCompat.getExternalFilesDirs(activity, "image_temp");
        try {
            File path = fs[0];
            // File.delete removes the folder only if it is empty. An exception here, such as from
            // a null first directory, aborts show before any menu appears.
            if (path.exists())
                path.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        final FragmentManager fm = activity.getSupportFragmentManager();

        // An existing fragment is reused, so repeated calls do not stack fragments.
        Fragment f = fm.findFragmentByTag(FRAGMENT_TAG);
        if (f == null) {
            f = new CropImageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_WIDTH, width);
            bundle.putInt(KEY_HEIGHT, height);
            f.setArguments(bundle);
            // The commit is asynchronous, which is why the menu handlers look the fragment up by
            // tag when clicked instead of holding f.
            fm.beginTransaction().add(f, FRAGMENT_TAG).commitAllowingStateLoss();
        }

        DialogKits.get(activity).showMenu(null, new MenuItem("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result is taken to mean all permissions are already granted, and the
                // camera starts at once. Otherwise this callback runs after the user answers.
                if (PermissionKits.with(activity).checkAndRequestPremissions(new PermissionKits.OnRequestPmListener() {
                    @Override
                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                        boolean goCamera = true;
                        for (int i = 0; i < permissions.length; i++) {
                            // Any denied permission stops the camera from starting. A denial of
                            // either requested permission also returns at once.
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                goCamera = false;
                                if (TextUtils.equals(Manifest.permission.CAMERA, permissions[i])) {
                                    return;
                                }

                                if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[i])) {
                                    return;
                                }
                            }
                        }
                        if (goCamera)
                            goTakePhoto((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    goTakePhoto((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                }
            }
        }), new MenuItem("从手机相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionKits.with(activity).checkAndRequestPremissions(new PermissionKits.OnRequestPmListener() {
                    @Override
                    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
                        boolean goAlbum = true;
                        // A single denied permission is enough to skip the album.
                        for (int i = 0; i < permissions.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                goAlbum = false;
                                break;
                            }
                        }
                        if (goAlbum)
                            goAlbum((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    goAlbum((CropImageFragment) fm.findFragmentByTag(FRAGMENT_TAG));
                }
            }
        })).setCancelCallback(new IDialogCancelCallback() {
            @Override
            public void onCancel(IDialog dialog) {
                // Dismissing the menu ends the flow the same way a failed result does.
                selectImageListener = null;
                Fragment f = fm.findFragmentByTag(FRAGMENT_TAG);
                if (f != null)
                    fm.beginTransaction().remove(f).commitAllowingStateLoss();
            }
        });
    }
}
