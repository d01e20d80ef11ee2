/*
 * Fetches the default cloud category with no parameters and no @CheckSumKeys. The reply reuses
 * CategoryResult.CategoryResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取默认金云
 */
public class DefaultCloudRequest extends NeedCheckRequest<DefaultCloudRequest, CategoryResult.CategoryResponse> {
    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!defaultCloud.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
    }
}
