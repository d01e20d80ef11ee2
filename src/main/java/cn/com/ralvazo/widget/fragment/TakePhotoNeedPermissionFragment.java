/*
 * Follows the same camera flow as TakePhotoFragment, with three differences in the launch step.
 * The output path is chosen but no empty file is created beforehand, the intent carries an
 * "orientation" extra set to 0, and a failure during preparation is only printed. Otherwise open
 * attaches a fragment with no view, onActivityCreated starts the capture, onActivityResult removes
 * the fragment and reports the refreshed path to the listener, and mCameraPath survives recreation
 * through the saved state.
 */
package cn.com.ralvazo.widget.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import cn.com.ralvazo.widget.tools.ContentKits;
import cn.com.ralvazo.widget.tools.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoNeedPermissionFragment extends Fragment {

    /**
     * This is the same tag string as TakePhotoFragment, so findFragmentByTag cannot tell the two
     * apart.
     */
    static final java.lang.String TAG = "imageSelectorTaskPhoto";
    static final String KEY_CAMERA_URI = "camera_uri";
    public static final String IMAGE_PATH = "image_temp";

    /**
     * Attaches to the parent's child manager with no container. The capture begins once the
     * asynchronous commit has run and onActivityCreated fires.
     */
    public static TakePhotoNeedPermissionFragment open(Fragment parent) {
        TakePhotoNeedPermissionFragment fragment = new TakePhotoNeedPermissionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, TAG);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Activity-level variant of the open method above, using the activity's own manager.
     */
    public static TakePhotoNeedPermissionFragment open(FragmentActivity fragmentActivity) {
        TakePhotoNeedPermissionFragment fragment = new TakePhotoNeedPermissionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, TAG);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    public interface OnSelectImageListener {
        void onSelectImage(List<String> images);
    }

    String mCameraPath;

    /**
     * Checks the host activity first, then the first fragment held directly by the activity's
     * manager that implements the interface. It returns null if none does, and a successful
     * capture then goes unreported.
     */
    OnSelectImageListener getSelectListener() {
        Context context = getContext();
        if (context instanceof OnSelectImageListener) {
            return (OnSelectImageListener) context;
        } else if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnSelectImageListener) {
                    return (OnSelectImageListener) fragment;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped after recreation, so the camera is not launched a second time for the same task.
        if (savedInstanceState == null) {
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(getContext(), IMAGE_PATH);

            try {
                // Index 0 is the primary external storage. A null entry there makes exists()
                // throw, and the catch handles it.
                File file = externalFilesDirs[0];
                if (!file.exists()) {
                    file.mkdir();
                }
                String fileName = "easyMakeApp" + System.currentTimeMillis() + ".jpg";
                file = new File(file, fileName);
                // Only the path is recorded here. The file itself is left for the camera app to
                // write through EXTRA_OUTPUT.
                mCameraPath = file.getAbsolutePath();
                Uri tmpUri = ContentKits.getAppContent(getContext(), file);
                Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
                it.putExtra(MediaStore.EXTRA_OUTPUT, tmpUri);
                it.putExtra("orientation", 0);
                // The fragment's startActivityForResult routes the answer back to this fragment's
                // onActivityResult with this code.
                startActivityForResult(it, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static final int REQUEST_CODE = 8193;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            OnSelectImageListener listener = getSelectListener();
            FragmentManager manager = getFragmentManager();
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            if (Activity.RESULT_OK == resultCode && listener != null) {
                // mCameraPath comes from onActivityCreated or, after recreation, from onCreate.
                String inTypePhotoPath = MediaUtils.refreshPhoto(new File(mCameraPath), getContext());
                List<String> result = new ArrayList<>();
                result.add(inTypePhotoPath);
                listener.onSelectImage(result);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraPath = savedInstanceState.getString(KEY_CAMERA_URI);
        }
    }

    /**
     * Saving the path lets a recreated instance match the camera result to its file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraPath != null) {
            outState.putString(KEY_CAMERA_URI, mCameraPath);
        }
    }
}
