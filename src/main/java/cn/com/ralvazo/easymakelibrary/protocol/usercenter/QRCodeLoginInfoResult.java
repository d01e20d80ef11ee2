/*
 * Holds the login QR code data in the result. The nested response exposes the wrapper through
 * getResult and the LoginQRCode through getQRCode, which yields null when the result is missing.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.bean.qrcode.LoginQRCode;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class QRCodeLoginInfoResult extends BaseResult {

    public static class QRCodeLoginResponse extends BaseResponse<QRCodeLoginInfoResult> {

        QRCodeLoginInfoResult result;

        @Override
        public QRCodeLoginInfoResult getResult() {
            return result;
        }

        public LoginQRCode getQRCode() {
            return result == null ? null : result.data;
        }
    }

    LoginQRCode data;
}
