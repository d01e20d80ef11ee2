package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 读取 PC 端登录二维码的信息（用户中心）
 */
@CheckSumKeys({"businessSign"})
public class QRCodeLoginInfoRequest extends NeedCheckRequest<QRCodeLoginInfoRequest, QRCodeLoginInfoResult.QRCodeLoginResponse> {
    String businessSign;

    public QRCodeLoginInfoRequest(String businessSign) {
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
    protected String api() {
        return "ucenter/qrcode/loginInfo.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("businessSign", businessSign);
    }
}
