/*
 * Serves as the base for the three QR login requests. It sends them to the user center host taken
 * from the current Config, returns "/" as middlePath, and writes businessSign as the only param.
 */
package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * PC 端扫码登录的请求（用户中心）：只带二维码的 businessSign，路径由子类给出（子类各自标注 CheckSumKeys）
 */
public abstract class QRCodeLoginRequest<Request extends NeedCheckRequest, Response extends BaseResponse> extends NeedCheckRequest<Request, Response> {
    String businessSign;

    /**
     * This constructor is package-private, so only classes in this package can subclass it.
     */
    QRCodeLoginRequest(String businessSign) {
        this.businessSign = businessSign;
    }

    @Override
    public String host() {
        return Config.curConfig().getUserCenterHost();
    }

    @Override
    protected String middlePath() {
        return "/";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("businessSign", businessSign);
    }
}
