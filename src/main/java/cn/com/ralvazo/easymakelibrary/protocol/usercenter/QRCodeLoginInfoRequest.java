/*
 * Reads the details behind a login QR code. It differs from its sibling requests only in its
 * endpoint and in parsing a QRCodeLoginResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

/**
 * 读取 PC 端登录二维码的信息（用户中心）
 */
@CheckSumKeys({"businessSign"})
public class QRCodeLoginInfoRequest extends QRCodeLoginRequest<QRCodeLoginInfoRequest, QRCodeLoginInfoResult.QRCodeLoginResponse> {

    public QRCodeLoginInfoRequest(String businessSign) {
        super(businessSign);
    }

    @Override
    protected String api() {
        return "ucenter/qrcode/loginInfo.do";
    }
}
