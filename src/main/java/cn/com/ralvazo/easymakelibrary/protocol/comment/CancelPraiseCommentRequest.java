/*
 * Withdraws praise from one comment, undoing PraiseCommentRequest. Only commentId is sent and
 * named for the check sum, and the answer is the bare envelope.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 取消评论点赞
 */
@CheckSumKeys({"commentId"})
public class CancelPraiseCommentRequest extends NeedCheckRequest<CancelPraiseCommentRequest, EmptyResponse> {
    // Id of the comment whose praise is withdrawn; the single @CheckSumKeys entry.
    String commentId;

    public CancelPraiseCommentRequest(String commentId) {
        this.commentId = commentId;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!cancelPraiseComment.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("commentId", commentId);
    }
}
