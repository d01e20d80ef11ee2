/*
 * Tests the update check the app runs at start, and the download and install of a newer version.
 * launch sets the check going through AppUpdateKits.checkAppVersion, waits until the static
 * AppUpdateKits.appVersion reports the version the backend stub was given, and only then starts
 * MainActivity, so the screen sees a finished check. updateDialog and installerWaiting read the
 * outcome from the Robolectric shadows: the offer dialog, and the ApkInstallReceiver that is
 * registered while a download runs. tearDown resets both shared pieces of state, the backend's
 * release and appVersion, so one test's newer version cannot reach the next.
 */
package cn.com.ralvazo.easymakeapp.update;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 53: the update check at the app's start, the download of the new version, its install on completion. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AppUpdateTest {

    /**
     * The Robolectric application shared by setUp and the helpers; the settings flag, package
     * manager, permissions and receiver list are all read or changed through it.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // a later launch: the scan guide was seen, so MainActivity checks for an update
        SettingKits.showedQRGuide(app);
    }

    @After
    public void tearDown() {
        closeAll();
        // Puts the backend back at 1.0.0 after a test that released a newer version, so the next
        // launch sees no update.
        AppTestRunner.BACKEND.releaseApp("1.0.0", "当前已是最新版本");
        // appVersion is static, and launch waits for it to be non-null with a given version;
        // clearing it keeps a value left from the previous test from ending that wait at once.
        AppUpdateKits.appVersion = null;
    }

    /** What MyApp asks at its start, then the home screen. */
    MainActivity launch(String expectedVersion) {
        // The check answers asynchronously, so the wait is asserted and a timeout fails the test;
        // launch("1.2.0") returns only once the backend's 1.2.0 has arrived.
        AppUpdateKits.checkAppVersion();
        assertTrue(waitFor(() -> AppUpdateKits.appVersion != null && expectedVersion.equals(AppUpdateKits.appVersion.getAppVersion())));
        return start(MainActivity.class, null);
    }

    static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts as the offer only while it is showing and holds update_ok; a dismissed
        // dialog or any other dialog gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.update_ok) != null ? dialog : null;
    }

    /** An ApkInstallReceiver waits for the download to complete. */
    boolean installerWaiting() {
        // True only while some registered receiver is an ApkInstallReceiver whose filter takes
        // DOWNLOAD_COMPLETE, that is, while a finished download would still be handled.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ApkInstallReceiver
                    && wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sameVersionOffersNothing() {
        launch("1.0.0");
        // With the backend and app both at 1.0.0, the check finds nothing newer and no offer is
        // shown.
        assertNull(updateDialog());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndCheckedBeforeInstall() {
        // The release notes given here are what the dialog's message must show.
        AppTestRunner.BACKEND.releaseApp("1.2.0", "修复已知问题");
        MainActivity main = launch("1.2.0");
        Dialog dialog = updateDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_message)).getText().toString());
        // the offer takes the screen's width
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getDecorView().getWidth());

        // a device with its downloads provider, storage allowed
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        // Robolectric's package manager must hold a package of this name, with application info
        // naming the same package, for the provider to count as installed.
        shadowOf(app.getPackageManager()).installPackage(downloads);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permissions and the provider are set up before the tap, because the tap itself
        // enqueues the download that is checked next.
        dialog.findViewById(R.id.update_ok).performClick();
        assertFalse(dialog.isShowing());

        DownloadManager dm = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        // The id the app kept when it enqueued the download finds that request in the shadow
        // DownloadManager.
        DownloadManager.Request request = shadowDm.getRequest(AppUpdateKits.downloadApkId);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/app.apk"));
        // The destination file name carries the offered version, so 1.2.0 gives jingyun_1.2.0.apk.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("jingyun_1.2.0.apk"));

        assertTrue(installerWaiting());
        // the download finishes; a file that is not this app's signed package is not installed
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The request is marked successful first, so the receiver finds a completed download when
        // the broadcast arrives.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Running the main looper delivers the broadcast to the receiver before the checks.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The receiver has unregistered after handling the completion, even though no installer
        // was started.
        assertFalse(installerWaiting());
    }
}
