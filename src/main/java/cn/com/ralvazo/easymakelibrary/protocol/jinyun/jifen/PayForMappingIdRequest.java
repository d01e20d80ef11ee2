/*
 * Orders a points package by its mapping id on the mall host. The answer's result holds the points
 * bought and the Alipay payment content.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 按积分套餐ID下单购买积分，返回支付宝支付内容
 */
@CheckSumKeys({"mappingId"})
public class PayForMappingIdRequest extends JYNeedCheckSumRequest<PayForMappingIdRequest, PayForMappingIdResponse> {
    // Sent unchanged; the only key named for the check sum.
    String mappingId;

    public PayForMappingIdRequest(String mappingId) {
        this.mappingId = mappingId;
    }

    @Override
    public String host() {
        return Config.curConfig().getMallHost();
    }

    @Override
    public String path() {
        return "/api/mall/payForMappingId.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("mappingId", mappingId);
    }
}
