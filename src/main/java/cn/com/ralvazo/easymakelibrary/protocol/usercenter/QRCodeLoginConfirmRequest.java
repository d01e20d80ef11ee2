package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 确认 PC 端扫码登录（用户中心）
 */
@CheckSumKeys({"businessSign"})
public class QRCodeLoginConfirmRequest extends NeedCheckRequest<QRCodeLoginConfirmRequest, EmptyResponse> {
    String businessSign;

    public QRCodeLoginConfirmRequest(String businessSign) {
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
        return "ucenter/qrcode/loginConfirm.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("businessSign", businessSign);
    }
}
