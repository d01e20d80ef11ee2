/*
 * Static wrappers for the points-mall endpoints: daily sign-in, placing an order for goods, and
 * paying for an item identified by a mapping id. Each method queues its request immediately and
 * passes the outcome to an optional Callback. It returns the request so the caller can hold or
 * cancel it.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.network.ENCallback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.OrderAddRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.PayForMappingIdRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.PayForMappingIdResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.SignRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen.SignResposne;

public class EMMall {

    // 签到
    public static ENCancelable sign(final Callback<SignResposne> callback) {
        SignRequest request = new SignRequest();
        request.queue(new RequestDoneCallback<SignRequest, SignResposne>() {
            @Override
            public void onRequestDone(SignRequest requestCancelable, SignResposne resposne, IError error) {
                if(callback != null) {
                    // The full SignResposne is passed through, not a nested result.
                    callback.onComplete(resposne, error);
                }
            }
        });
        return request;
    }

    /**
     * 提交积分商城订单
     */
    public static ENCancelable orderAdd(String goods_id, String realName, String phone, String buyNum, String remark, final Callback<Void> callback) {
        // All order fields, including the quantity buyNum, travel as strings, and none is checked
        // here.
        OrderAddRequest request = new OrderAddRequest(goods_id, realName, phone, buyNum, remark);
        request.queue(new RequestDoneCallback<OrderAddRequest, JYBaseResponse>() {
            @Override
            public void onRequestDone(OrderAddRequest requestCancelable, JYBaseResponse response, IError error) {
                if(callback != null) {
                    // The JYBaseResponse is discarded; the caller learns the outcome only from
                    // error.
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * The request is returned typed as an ENCallback, unlike the ENCancelable handles from the
     * other methods in this class.
     */
    public static ENCallback payForMappingId(String mappingId, final Callback<PayForMappingIdResponse.Result> callback) {
        PayForMappingIdRequest request = new PayForMappingIdRequest(mappingId);
        request.queue(new RequestDoneCallback<PayForMappingIdRequest, PayForMappingIdResponse>() {
            @Override
            public void onRequestDone(PayForMappingIdRequest requestCancelable, PayForMappingIdResponse response, IError error) {
                if(callback != null) {
                    // Only the nested Result is handed on; a null response yields a null Result.
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }
}
