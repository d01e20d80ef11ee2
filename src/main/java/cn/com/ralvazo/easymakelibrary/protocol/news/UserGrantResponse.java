/*
 * Wraps the grant reply, whose result data is a String.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 申请授权的结果，data 为文字
 */
public class UserGrantResponse extends BaseResponse<BasicResult<String>> {
    /**
     * getResult returns this field as it is.
     */
    BasicResult<String> result;

    @Override
    public BasicResult<String> getResult() {
        return result;
    }
}
