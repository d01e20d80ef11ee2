/*
 * Builds the signed request for the user's own invitation code. It sends no params and has no
 * CheckSumKeys annotation.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 我的邀请码
 */
public class MyInvicodeRequest extends NeedCheckRequest<MyInvicodeRequest, MyInvicodeResult.MyInvicodeResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!myInvicode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
