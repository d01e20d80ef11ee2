/*
 * Fetches the user's categories of one type. The reply type,
 * MyCategoriesResult.MyCategoriesResponse, is shared with MyGzsRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取我的栏目，categoryType 为 category、cloud 或 jinYun
 */
@CheckSumKeys({"categoryType"})
public class MyCategoriesRequest extends NeedCheckRequest<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse> {
    String categoryType;

    public MyCategoriesRequest(String categoryType) {
        this.categoryType = categoryType;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!myCategories.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // categoryType is sent unchecked as the only parameter and is the sole @CheckSumKeys
        // entry.
        params.put("categoryType", categoryType);
    }
}
