/*
 * Runs a one-shot camera capture from a fragment with no view and hands the resulting photo path
 * to a listener. open attaches the fragment, and once its activity is created, onActivityCreated
 * makes an empty .jpg under the app's external files directory, stores its path in mCameraPath and
 * starts the camera with that file as output. The camera's answer arrives in onActivityResult,
 * which removes the fragment and, on success, passes the path returned by MediaUtils.refreshPhoto
 * to the listener that getSelectListener finds. mCameraPath is saved and restored across
 * recreation so the result can still be matched to its file.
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

public class TakePhotoFragment extends Fragment {

    /**
     * TakePhotoNeedPermissionFragment uses the same string, so a lookup by this tag can return
     * either class.
     */
    static final java.lang.String TAG = "imageSelectorTaskPhoto";
    static final String KEY_CAMERA_URI = "camera_uri";
    public static final String IMAGE_PATH = "image_temp";

    /**
     * Adds the fragment to the parent's child manager with no container, so it has no UI. The
     * commit is asynchronous, so the returned instance is not yet attached and the capture starts
     * later, in onActivityCreated.
     */
    public static TakePhotoFragment open(Fragment parent) {
        TakePhotoFragment fragment = new TakePhotoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, TAG);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Works like the Fragment overload but attaches to the activity's own manager.
     */
    public static TakePhotoFragment open(FragmentActivity fragmentActivity) {
        TakePhotoFragment fragment = new TakePhotoFragment();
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

    /**
     * Absolute path of the file the camera writes to; it stays null until onActivityCreated
     * prepares the file, unless onCreate restores it.
     */
    String mCameraPath;

    /**
     * Prefers the host activity when it implements the interface. Otherwise it returns the first
     * fragment, in list order, that the activity's manager holds directly and that implements it,
     * or null. Fragments nested in child managers are not scanned.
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
        // Runs only on a fresh start. After recreation the capture is already under way, and
        // mCameraPath comes back through onCreate instead.
        if (savedInstanceState == null) {
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(getContext(), IMAGE_PATH);

            // Any failure while preparing the file or launching is logged: no camera opens and
            // the fragment removes itself, as it does after a cancelled capture.
            try {
                // Entry 0 is the primary external storage. An unavailable volume can appear as
                // null here, and exists() then throws into the catch.
                File file = externalFilesDirs[0];
                if (!file.exists()) {
                    file.mkdir();
                }
                // The millisecond time keeps names distinct; for example, a time of 123 gives
                // easyMakeApp123.jpg.
                String fileName = "easyMakeApp" + System.currentTimeMillis() + ".jpg";
                file = new File(file, fileName);
                file.createNewFile();
                mCameraPath = file.getAbsolutePath();
                Uri tmpUri = ContentKits.getAppContent(getContext(), file);
                Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
                it.putExtra(MediaStore.EXTRA_OUTPUT, tmpUri);
                startActivityForResult(it, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    static final int REQUEST_CODE = 8193;


    /**
     * Looks up the listener and schedules removal before reporting. The commit is asynchronous, so
     * getContext() still works on the lines after it. Result codes other than RESULT_OK only
     * remove the fragment, and the prepared file is left as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            OnSelectImageListener listener = getSelectListener();
            FragmentManager manager = getFragmentManager();
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            if (Activity.RESULT_OK == resultCode && listener != null) {
                // The listener receives a one-element list holding the path that
                // MediaUtils.refreshPhoto returns, which need not equal mCameraPath.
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
     * Keeps the path when the activity is destroyed while the camera app is in front, so that
     * onActivityResult can still find the file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraPath != null) {
            outState.putString(KEY_CAMERA_URI, mCameraPath);
        }
    }
}
