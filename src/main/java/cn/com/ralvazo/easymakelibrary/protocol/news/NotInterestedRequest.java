/*
 * Marks a news item as not of interest, optionally with tags, as a checked request with two
 * parameters.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.List;
import java.util.Map;

@CheckSumKeys({"newsId", "tagIds"})
public class NotInterestedRequest extends NeedCheckRequest<NotInterestedRequest, EmptyResponse> {
    String newsId;
    List<Tag> tagIds;

    public NotInterestedRequest(String newsId, List<Tag> tags) {
        this.newsId = newsId;
        this.tagIds = tags;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!unlikeNews.do";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        map.put("newsId", newsId);
        // A null tag list goes out as the literal "[]". Otherwise the Tag list itself, whole
        // objects rather than extracted ids, is handed to JsonKits.toJson, and an empty list takes
        // that same path.
        map.put("tagIds", (null == tagIds) ? "[]" : JsonKits.toJson(tagIds));
    }

    @Override
    public int protocolId() {
        return 12025000;
    }
}
