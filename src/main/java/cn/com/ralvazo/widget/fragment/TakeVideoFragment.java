/*
 * Records a video through the system camera from a fragment with no view and reports where it was
 * saved. onActivityCreated creates an empty .mp4 in the same "image_temp" external files directory
 * that the photo fragments use, keeps its path in mCameraPath and launches VIDEO_CAPTURE with that
 * file as output. onActivityResult removes the fragment, deletes the placeholder when the user
 * cancels, and on success passes the path from MediaUtils.refreshVideo to the
 * OnSelectVideoListener that getSelectListener locates. The path is saved and restored across
 * recreation so it is still known when the result arrives.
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

public class TakeVideoFragment extends Fragment {

    /**
     * This tag differs from the photo tag, so a video task and a photo task can be looked up
     * separately.
     */
    static final java.lang.String TAG = "videoSelectorTaskVideo";
    static final String KEY_CAMERA_URI = "camera_uri";
    /**
     * The directory name is the one the photo fragments use, so photos and videos share a folder.
     */
    public static final String VIDEO_PATH = "image_temp";

    /**
     * Attaches to the parent's child manager with no container. Because the commit is
     * asynchronous, the recording starts later, in onActivityCreated.
     */
    public static TakeVideoFragment open(Fragment parent) {
        TakeVideoFragment fragment = new TakeVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, TAG);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Activity-level variant that attaches to the activity's own manager.
     */
    public static TakeVideoFragment open(FragmentActivity fragmentActivity) {
        TakeVideoFragment fragment = new TakeVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, TAG);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    public interface OnSelectVideoListener {
        void onSelectVideo(List<String> videos);
    }

    String mCameraPath;

    /**
     * Checks the host activity first, then the fragments held directly by its manager, in order.
     * Fragments inside child managers are not searched, and it returns null when nothing
     * implements the interface.
     */
    OnSelectVideoListener getSelectListener() {
        Context context = getContext();
        if (context instanceof OnSelectVideoListener) {
            return (OnSelectVideoListener) context;
        } else if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnSelectVideoListener) {
                    return (OnSelectVideoListener) fragment;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on a fresh start only. A recreated instance gets mCameraPath from onCreate and must
        // not launch a second recording.
        if (savedInstanceState == null) {
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(getContext(), VIDEO_PATH);

            try {
                // Index 0 is the primary external storage. A null entry makes exists() throw,
                // which falls into the catch and removes the fragment.
                File file = externalFilesDirs[0];
                if (!file.exists()) {
                    file.mkdir();
                }
                // For example, a time of 123 ms yields easyMakeApp123.mp4.
                String fileName = "easyMakeApp" + System.currentTimeMillis() + ".mp4";
                file = new File(file, fileName);
                // The empty file exists from here on, so the cancel branch below finds something
                // to delete even if the camera never wrote to it.
                file.createNewFile();
                mCameraPath = file.getAbsolutePath();
                Uri tmpUri = ContentKits.getAppContent(getContext(), file);
                Intent it = new Intent("android.media.action.VIDEO_CAPTURE");
                it.putExtra(MediaStore.EXTRA_OUTPUT, tmpUri);
                // 1 asks for high quality and 0 for low.
                it.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // The fragment's startActivityForResult routes the answer back to this fragment's
                // onActivityResult with this code.
                startActivityForResult(it, REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    static final int REQUEST_CODE = 8193;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            OnSelectVideoListener listener = getSelectListener();
            FragmentManager manager = getFragmentManager();
            manager.beginTransaction().remove(this).commitAllowingStateLoss();

            // The placeholder is deleted whether or not a listener exists. Any other code that is
            // not RESULT_OK leaves the file in place.
            if (resultCode == Activity.RESULT_CANCELED) {
                File tempFile = new File(mCameraPath);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            } else if (Activity.RESULT_OK == resultCode && listener != null) {
                // The listener receives a one-element list holding the path that
                // MediaUtils.refreshVideo returns for the recorded file.
                String inTypeVideoPath = MediaUtils.refreshVideo(new File(mCameraPath), getContext());
                List<String> result = new ArrayList<>();
                result.add(inTypeVideoPath);
                listener.onSelectVideo(result);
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The path is stored only once it is known. A null path adds no key, and onCreate then
        // leaves mCameraPath null.
        super.onSaveInstanceState(outState);
        if (mCameraPath != null) {
            outState.putString(KEY_CAMERA_URI, mCameraPath);
        }
    }
}
