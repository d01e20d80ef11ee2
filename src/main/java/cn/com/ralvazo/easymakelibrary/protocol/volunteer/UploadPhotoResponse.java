/*
 * Wraps the upload reply as a BasicResult holding one UploadPhotoResult, whose only field is the
 * image address string.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 上传照片返回信息
 */
public class UploadPhotoResponse extends BaseResponse<BasicResult<UploadPhotoResponse.UploadPhotoResult>> {
    BasicResult<UploadPhotoResponse.UploadPhotoResult> result;

    @Override
    public BasicResult<UploadPhotoResponse.UploadPhotoResult> getResult() {
        return result;
    }

    /**
     * 照片地址
     */
    public static class UploadPhotoResult {
        /**
         * Null when the reply carries no address, because nothing here gives it a default.
         */
        String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
