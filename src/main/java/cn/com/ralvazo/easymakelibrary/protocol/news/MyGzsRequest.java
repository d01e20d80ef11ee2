/*
 * Fetches the user's studios with no parameters. It reuses
 * MyCategoriesResult.MyCategoriesResponse, the reply type of MyCategoriesRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取我的工作室
 */
public class MyGzsRequest extends NeedCheckRequest<MyGzsRequest, MyCategoriesResult.MyCategoriesResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!myGzs.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
