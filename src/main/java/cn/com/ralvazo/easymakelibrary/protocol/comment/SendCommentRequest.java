/*
 * Posts a comment on a news item, or a reply when commentId names the comment answered. All three
 * values are sent and named for the check sum in the order newsId, commentId, content.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 发送评论，commentId 为回复的评论，没有为空
 */
@CheckSumKeys({"newsId", "commentId", "content"})
public class SendCommentRequest extends NeedCheckRequest<SendCommentRequest, EmptyResponse> {
    String newsId;
    // Empty or null for a top-level comment; it is still put into the map.
    String commentId;
    String content;

    public SendCommentRequest(String newsId, String commentId, String content) {
        this.newsId = newsId;
        this.commentId = commentId;
        this.content = content;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!sendComment.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        params.put("commentId", commentId);
        params.put("content", content);
    }
}
