/*
 * Holds the reply to the signature list request as a BasicResult over a list of entries. Each
 * entry has its content text and a creation date string.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 我的签名列表
 */
public class UserSignListResponse extends BaseResponse<BasicResult<List<UserSignListResponse.UserSignListResult>>> {
    BasicResult<List<UserSignListResponse.UserSignListResult>> result;

    @Override
    public BasicResult<List<UserSignListResponse.UserSignListResult>> getResult() {
        return result;
    }

    /**
     * 签名条目
     */
    public static class UserSignListResult {
        String content;
        /**
         * This is the raw string from the reply, and no date parsing happens here.
         */
        String createDate;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
