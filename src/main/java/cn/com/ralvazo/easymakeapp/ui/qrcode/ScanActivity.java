/*
 * Runs the camera scan screen and forwards each decoded code to a ScanDelegate chosen by the
 * caller. startMe stores the delegate in a static map under a random UUID and puts only that id in
 * the intent; onCreate reads it back and onDestroy removes and destroys the delegate. dealDecode
 * passes each result through checkScan, which needs the screen resumed, a network, and five
 * seconds since the last accepted scan. A connectivity receiver sets the no-network state, and a
 * tap on the scanner view clears it once a connection exists again.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.SkinCompat;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 扫码页面，用来处理3.0和原生的二维码
 */
public class ScanActivity extends BaseCaptureActivity {

  /**
   * 只能一次性地用，页面销毁时这里的东西就会被移除
   */
  static Map<String, ScanDelegate> delegateMap = new HashMap<>();

  /**
   * Time in milliseconds of the last scan a delegate accepted; it starts at 0, so the first scan
   * always clears the gap check.
   */
  long lastScanTime;
  boolean isResume;

  private AutoScannerView autoScannerView;
  private SurfaceView surfaceView;
  private View noNetworkView;
  boolean noNetwork; // 是否无网络
  /**
   * Key into delegateMap taken from the launching intent; without startMe it is null and no
   * delegate is found, so every scan is dropped.
   */
  String delegateId;

  ENCancelable parseQRCode;

  public static void startMe(Context context, ScanDelegate delegate) {
    // A delegate object cannot travel in intent extras, so only this random id does, and the
    // delegate stays in the static map.
    String id = UUID.randomUUID().toString();
    delegateMap.put(id, delegate);
    Intent intent = new Intent(context, ScanActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    delegateId = getIntent().getStringExtra("id");

    /**
     * 沉浸式状态栏
     */
    SkinCompat.initSystemUiVisibility(this, false);

    setContentView(R.layout.activity_scan);

    surfaceView = (SurfaceView) findViewById(R.id.preview_view);
    autoScannerView = (AutoScannerView) findViewById(R.id.autoscanner_view);
    noNetworkView = findViewById(R.id.tv_no_network);

    // Checked once at start; afterwards the receiver only detects loss of network, and coming back
    // online needs the user to tap the scanner view.
    if (!DeviceUtils.isNetworkConnection(this)) {
      networkNotConnection();
    }

    DialogKits.onCreate(this);

    autoScannerView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (noNetwork && DeviceUtils.isNetworkConnection(ScanActivity.this)) {
          networkConnection();
        }
      }
    });

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // The receiver is unregistered in onDestroy.
    registerReceiver(networkReceiver, filter);
  }

  /**
   * Example: with lastScanTime at 10000, a result at 14999 ms is refused and one at 15000 ms
   * passes, provided the screen is resumed and online.
   */
  boolean checkScan() {
    return isResume
        && !noNetwork
        && System.currentTimeMillis() >= lastScanTime + 5000;
  }

  public void clickBack(View view) {
    onBackPressed();
  }

  @Override public void dealDecode(Result result, Bitmap barcode, float scaleFactor) {
    // A refused result still ends in reScan, the same as the normal path at the end of this
    // method.
    if (!checkScan()) {
      reScan();
      return;
    }

    String resultString = result.toString();
    if (resultString != null) {
      resultString = resultString.trim();

      LogUtils.d("ScanActivity",
          "dealDecode ~~~~~ "
              + result.getText()
              + " "
              + barcode
              + " "
              + scaleFactor);

      ScanDelegate delegate = delegateMap.get(delegateId);

      // Only a delegate that accepts the string starts the five-second gap; a busy delegate
      // returns false and the next frame can try again at once.
      if (delegate != null && delegate.decode(this, resultString)) {
        lastScanTime = System.currentTimeMillis();
      }
    }

    reScan();
  }

  @Override public SurfaceView getSurfaceView() {
    return surfaceView == null ? (SurfaceView) findViewById(R.id.preview_view) : surfaceView;
  }

  @Override protected void onResume() {
    super.onResume();
    autoScannerView.setCameraManager(cameraManager);
    DialogKits.resume(this);
    isResume = true;
  }

  @Override protected void onPause() {
    isResume = false;
    DialogKits.pause(this);
    super.onPause();
  }

  @Override protected void onDestroy() {
    // Removing the entry keeps the static map from holding the delegate after the screen is gone,
    // and destroy lets it cancel pending work.
    ScanDelegate delegate = delegateMap.remove(delegateId);
    if (delegate != null) {
      delegate.destroy();
    }
    // Exceptions from unregistering, for example when the receiver is no longer registered, are
    // swallowed so that super.onDestroy still runs.
    try {
      unregisterReceiver(networkReceiver);
    }
    catch (Exception e) {
    }
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // For request code 1, an empty result or a denied first permission closes the screen; a
      // grant needs no action here.
      case 1: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
        else {
          finish();
        }
        break;
      }
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
        // Only the change to offline is handled here; going back online is handled by the tap
        // listener on autoScannerView.
        if (!noNetwork && !DeviceUtils.isNetworkConnection(context)) {
          networkNotConnection();
        }
      }
    }
  };

  void networkConnection() {
    noNetwork = false;
    noNetworkView.setVisibility(View.GONE);
    autoScannerView.setShowLine(true);
  }

  void networkNotConnection() {
    noNetwork = true;
    autoScannerView.setShowLine(false);
    noNetworkView.setVisibility(View.VISIBLE);
  }
}
