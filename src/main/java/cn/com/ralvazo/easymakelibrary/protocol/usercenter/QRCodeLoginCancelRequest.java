package cn.com.ralvazo.easymakelibrary.protocol.usercenter;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 取消 PC 端扫码登录（用户中心）
 */
@CheckSumKeys({"businessSign"})
public class QRCodeLoginCancelRequest extends NeedCheckRequest<QRCodeLoginCancelRequest, EmptyResponse> {
    String businessSign;

    public QRCodeLoginCancelRequest(String businessSign) {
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
        return "ucenter/qrcode/loginCancel.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("businessSign", businessSign);
    }
}
