/*
 * Submits a points-mall exchange order to the mall host. Name, mobile and address plus commodity
 * id and count are sent and signed in that order. Only the envelope's code and msg are read back.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Map;

/**
 * 提交积分商城兑换订单
 * The arguments come in the order the mall page's addOrder hands them on through EMMall.orderAdd.
 */
@CheckSumKeys({"customerName", "customerMobile", "customerAddress", "commodityId", "commodityNum"})
public class OrderAddRequest extends JYNeedCheckSumRequest<OrderAddRequest, JYBaseResponse> {
    String customerName;
    String customerMobile;
    String customerAddress;
    String commodityId;
    // Kept as text and passed on exactly as supplied; no number parsing happens here.
    String commodityNum;

    // All five parameters are strings, so swapping two still compiles but sends and signs each
    // value under the wrong key; the order must match the caller's.
    public OrderAddRequest(String customerName, String customerMobile, String customerAddress, String commodityId, String commodityNum) {
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.customerAddress = customerAddress;
        this.commodityId = commodityId;
        this.commodityNum = commodityNum;
    }

    @Override
    public String host() {
        return Config.curConfig().getMallHost();
    }

    @Override
    public String path() {
        return "/api/mall/orderAdd.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // A null value is still put into the map but is skipped by the check sum.
        params.put("customerName", customerName);
        params.put("customerMobile", customerMobile);
        params.put("customerAddress", customerAddress);
        params.put("commodityId", commodityId);
        params.put("commodityNum", commodityNum);
    }
}
