/*
 * Fetches the list of saved-item types with no parameters and no @CheckSumKeys. The reply is read
 * as TypeItemList.TypeItemListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取收藏的类型列表
 */
public class MyCollectTypesRequest extends NeedCheckRequest<MyCollectTypesRequest, TypeItemList.TypeItemListResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!myCollectTypes.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
