/*
 * Pages through a content item's comments by cursor: each call asks for pageSize comments after
 * lastId. contentId, lastId and pageSize are named for the check sum in that order.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 获取内容的评论列表，从 lastId 之后取 pageSize 条，第一页 lastId 为空
 */
@CheckSumKeys({"contentId", "lastId", "pageSize"})
public class CommentListRequest extends NeedCheckRequest<CommentListRequest, CommentListResult.CommentListResponse> {
    String contentId;
    String lastId;
    // Sent as decimal text, so 20 becomes "20".
    int pageSize;

    public CommentListRequest(String contentId, String lastId, int pageSize) {
        this.contentId = contentId;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!commentList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("contentId", contentId);
        // On the first page lastId is empty or null, but it is still put into the map under its
        // key.
        params.put("lastId", lastId);
        params.put("pageSize", String.valueOf(pageSize));
    }
}
