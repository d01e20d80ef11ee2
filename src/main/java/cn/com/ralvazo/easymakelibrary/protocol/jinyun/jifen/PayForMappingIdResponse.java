/*
 * Answer to PayForMappingIdRequest: the envelope plus a result with the points bought and the
 * content passed to Alipay for payment.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 购买积分的下单结果
 */
public class PayForMappingIdResponse extends JYBaseResponse {
    Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        String pointsValue; // 购买的积分
        String alipayContent; // 支付宝支付内容

        public String getPointsValue() {
            return pointsValue;
        }

        public String getAlipayContent() {
            return alipayContent;
        }
    }
}
