/*
 * Provides the shared lifecycle plumbing for the app's activities. onCreate inflates the subclass
 * layout, binds views and then hands off to setupLayout, while each lifecycle callback forwards to
 * helper kits for dialogs, sharing, analytics, IPTV, permissions and window layout. Async
 * callbacks made through createCallback are tracked in a list, and any still pending are destroyed
 * in onDestroy. The stopVideo flag decides whether onPause releases all video players; checkLogin
 * clears it and onResume sets it back.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.mine.LoginActivity;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.SkinCompat;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.PermissionKits;
import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements SkinCompat.JYSkinDelegate {

    private ENCancelable isGrantRequest;

    /**
     * Holds only callbacks still awaiting completion: each removes itself in onComplete, and
     * whatever remains is destroyed in onDestroy.
     */
    List<UICallback> callbackList = new ArrayList<>();

    private void releaseCallbacks() {
        for (UICallback callback : callbackList) {
            callback.destroy();
        }
        callbackList.clear();
    }

    /**
     * Returns true for a real user. Otherwise it opens LoginActivity with request code 100 and
     * returns false, after clearing stopVideo so the pause caused by the login screen does not
     * release playing videos.
     */
    public boolean checkLogin() {
        if (UserCenter.isRealUser()) {
            return true;
        } else {
            stopVideo = false;
            startActivityForResult(new Intent(this, LoginActivity.class), 100);
            return false;
        }
    }

    protected abstract int contentLayoutId();

    /**
     * Wraps the given callback in a UICallback and registers it, so it can be destroyed along with
     * the activity if it has not completed by then.
     */
    public <T> Callback<T> createCallback(Callback<T> wrapped) {
        UICallback<T> callback = new UICallback<T>(wrapped) {
            @Override
            public void onComplete(T result, IError error) {
                // Unregisters before delegating, so completed requests do not pile up in the list.
                callbackList.remove(this);
                super.onComplete(result, error);
            }
        };
        callbackList.add(callback);
        return callback;
    }

    @Override
    public void finish() {
        ViewKits.hideSoftInput(this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareKits.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A true result from backPress means the video player consumed the press, so the activity
        // is not closed.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // checkWindowChange runs both here and on every global layout pass of the decor view
        // registered in onCreate.
        LayoutKits.checkWindowChange(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogKits.onCreate(this);
        // setupLayout runs only after the layout is inflated and ButterKnife has bound the
        // subclass fields.
        setMyContentView();
        SkinCompat.initSystemUiVisibility(this, sbIsLight());
        setupLayout(savedInstanceState);
        ViewTreeObserver vto = getWindow().getDecorView().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LayoutKits.checkWindowChange(BaseActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        DialogKits.destroy(this);
        ShareKits.destroy(this);
        // Destroys every callback that has not completed yet, then empties the list.
        releaseCallbacks();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareKits.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        AnalyticsKits.onPause(this);
        DialogKits.pause(this);
        // False only between checkLogin sending the user to log in, or a setStopVideo(false) call,
        // and the next onResume.
        if (stopVideo) {
            JCVideoPlayer.releaseAllVideos();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionKits.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopVideo = true;
        DialogKits.resume(this);
        AnalyticsKits.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IptvKits.onStart(this);
    }

    @Override
    protected void onStop() {
        IptvKits.onStop();
        super.onStop();
    }

    /**
     * Default passed to SkinCompat.initSystemUiVisibility in onCreate; subclasses override it to
     * return true.
     */
    @Override
    public boolean sbIsLight() {
        return false;
    }

    protected void setMyContentView() {
        setContentView(contentLayoutId());
        ButterKnife.bind(this);
    }

    protected abstract void setupLayout(Bundle savedInstanceState);

    private boolean stopVideo = true;

    public void setStopVideo(boolean stopVideo) {
        this.stopVideo = stopVideo;
    }
}
