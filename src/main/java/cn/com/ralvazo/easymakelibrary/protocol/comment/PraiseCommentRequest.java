/*
 * Praises one comment. Only commentId is sent and named for the check sum, and only the envelope's
 * code and msg come back.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 给评论点赞
 */
@CheckSumKeys({"commentId"})
public class PraiseCommentRequest extends NeedCheckRequest<PraiseCommentRequest, EmptyResponse> {
    // Id of the comment being praised; the single @CheckSumKeys entry.
    String commentId;

    public PraiseCommentRequest(String commentId) {
        this.commentId = commentId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!praiseComment.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("commentId", commentId);
    }
}
