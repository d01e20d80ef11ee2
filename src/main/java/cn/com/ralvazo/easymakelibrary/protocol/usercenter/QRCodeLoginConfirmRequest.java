/*
 * Confirms a pending QR login. QRCodeLoginRequest supplies the host, the root middle path and the
 * businessSign param; this class supplies only the endpoint path.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

/**
 * 确认 PC 端扫码登录（用户中心）
 */
@CheckSumKeys({"businessSign"})
public class QRCodeLoginConfirmRequest extends QRCodeLoginRequest<QRCodeLoginConfirmRequest, EmptyResponse> {

    public QRCodeLoginConfirmRequest(String businessSign) {
        super(businessSign);
    }

    @Override
    protected String api() {
        return "ucenter/qrcode/loginConfirm.do";
    }
}
