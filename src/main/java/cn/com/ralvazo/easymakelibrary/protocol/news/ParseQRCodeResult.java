/*
 * Carries a parsed QR code payload in data. The nested response hands it out through getResult and
 * getData, and getData yields null whenever no result object is present.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class ParseQRCodeResult extends BaseResult {
    QRCode data;

    public static class ParseQRCodeResponse extends BaseResponse<ParseQRCodeResult>{

        ParseQRCodeResult result;

        @Override
        public ParseQRCodeResult getResult() {
            return result;
        }

        public QRCode getData() {
            return result == null ? null : result.data;
        }
    }
}
