/*
 * Fetches the user's tag list filtered by an int tagType. It is the only news request here whose
 * sole parameter is numeric.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取我的标签列表，tagType 1 为感兴趣，0 为不感兴趣
 */
@CheckSumKeys({"tagType"})
public class MyTagRequest extends NeedCheckRequest<MyTagRequest, MyTagResult.MyTagResponse> {
    int tagType;

    public MyTagRequest(int tagType) {
        this.tagType = tagType;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!myTag.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // tagType is converted to text, so 1 is sent as "1" and 0 as "0".
        params.put("tagType", String.valueOf(tagType));
    }
}
