/*
 * Builds the signed request that saves the user's category list. The ids are copied into the
 * request's own list at construction and sent as one JSON string param.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保存我的栏目，按给出的顺序
 */
@CheckSumKeys({"categoryIds"})
public class SetupMyCategoryRequest extends NeedCheckRequest<SetupMyCategoryRequest, EmptyResponse> {
    // This is the request's own list, so later changes to the caller's list do not reach the
    // request. A null argument leaves it empty rather than null.
    List<String> categoryIds = new ArrayList<>();

    public SetupMyCategoryRequest(List<String> categoryIds) {
        if (categoryIds != null) {
            this.categoryIds.addAll(categoryIds);
        }
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!setupMyCategory.do";
    }

    // Sent as a JSON array of the ids in order, e.g. ["3","7"].
    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryIds", JsonKits.toJson(categoryIds));
    }
}
