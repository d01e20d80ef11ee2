/*
 * Hands scanned text to the SDK parser and passes the result to a subclass. decode sends the raw
 * string to EMSdk.parseQRCode, and the callback switches to the activity's UI thread before
 * calling handleQRCode. While a parse is pending, the parseQRCode field is non-null. That refuses
 * further scans and lets destroy cancel the parse.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.app.Activity;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.ECDecode;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public abstract class EC3QRCodeDelegate extends ScanDelegate {

  ENCancelable parseQRCode;

  @Override public boolean decode(final Activity activity, final String result) {
    if (isHandling()) {
      return false;
    }
    parseQRCode = EMSdk.parseQRCode(result, new Callback<QRCode>() {
      @Override public void onComplete(final QRCode qrCode, final IError error) {
        // Clearing the handle here ends the busy state, so the next scan is accepted even before
        // the UI work below has run.
        parseQRCode = null;
        activity.runOnUiThread(new Runnable() {
          @Override public void run() {
            if (error == null) {
              handleQRCode(activity, qrCode);
            }
            else {
              // Error type 3 with code 1 is treated as text the SDK does not recognise. It is
              // still passed on, wrapped with TYPE_NOTHING and the raw string, while any other
              // error only shows a toast.
              boolean origin = error.errorType() == 3
                  && error.errorCode() == 1;
              if (!origin) {
                DialogKits.get(activity).showToast(R.string.err_scan_qr_fail);
              }
              else { // 不是EC3的二维码
                handleQRCode(activity, new QRCode(ECDecode.TYPE_NOTHING, result));
              }
            }
          }
        });
      }
    });

    // True tells ScanActivity a parse started, which begins its five-second gap; a refused scan
    // returns false and leaves that gap unchanged.
    return true;
  }

  @Override public void destroy() {
    if (parseQRCode != null) {
      parseQRCode.cancel();
      parseQRCode = null;
    }
    super.destroy();
  }

  protected boolean isHandling() {
    return parseQRCode != null;
  }

  protected abstract void handleQRCode(Activity activity, QRCode qrCode);

}
