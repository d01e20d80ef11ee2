/*
 * Cancels a pending QR login. QRCodeLoginRequest supplies the host, path and param handling, and
 * this class sets only the endpoint.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

/**
 * 取消 PC 端扫码登录（用户中心）
 */
@CheckSumKeys({"businessSign"})
public class QRCodeLoginCancelRequest extends QRCodeLoginRequest<QRCodeLoginCancelRequest, EmptyResponse> {

    public QRCodeLoginCancelRequest(String businessSign) {
        super(businessSign);
    }

    @Override
    protected String api() {
        return "ucenter/qrcode/loginCancel.do";
    }
}
