/*
 * Carries one Attachment as its payload. The nested response reads it through getAttachment and
 * exposes the whole wrapper through getResult; both return null when no result is present.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

public class AttachmentByIdResult extends BaseResult{
    Attachment data;
    public static class AttachmentByIdResponse extends BaseResponse<AttachmentByIdResult>{
        AttachmentByIdResult result;

        public Attachment getAttachment(){
            return result == null ? null : result.data;
        }

        @Override
        public AttachmentByIdResult getResult() {
            return result;
        }
    }
}
