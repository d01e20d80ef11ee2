/*
 * Fetches one attachment by its id. The single attId parameter is both the only request field and
 * the only @CheckSumKeys key, and the reply type is nested in AttachmentByIdResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 根据ID获取附件
 */
@CheckSumKeys({"attId"})
public class AttachmentByIdRequest extends NeedCheckRequest<AttachmentByIdRequest, AttachmentByIdResult.AttachmentByIdResponse> {
    String attId;

    public AttachmentByIdRequest(String attId) {
        this.attId = attId;
    }

    @Override
    protected String api() {
        // A relative path with no leading slash. The jinyun requests instead split host() and
        // path().
        return "r/ec3_mi_api/MiApiAction!attachmentById.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("attId", attId);
    }
}
