/*
 * Requests a tag list as a checked request with one parameter, tagType. tagType is 1 when the
 * constructor gets true and 0 otherwise, and the reply is typed as TagList.TagListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"tagType"})
public class InterestedTagsRequest extends NeedCheckRequest<InterestedTagsRequest, TagList.TagListResponse> {
    public static final int TYPE_NO = 0;
    public static final int TYPE_YES = 1;

    int tagType;

    public InterestedTagsRequest(boolean isInterested) {
        tagType = isInterested ? TYPE_YES : TYPE_NO;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!myTag.do";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        map.put("tagType", String.valueOf(tagType));
    }

    @Override
    public int protocolId() {
        return 12032000;
    }
}
