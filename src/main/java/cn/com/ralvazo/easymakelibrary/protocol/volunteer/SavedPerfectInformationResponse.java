/*
 * Wraps a reply whose payload is an untyped BasicResult<Object>. UserSignResponse extends this
 * class and uses it as its own response type.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 完善资料返回信息
 */
public class SavedPerfectInformationResponse extends BaseResponse<BasicResult<Object>> {
    BasicResult<Object> result;

    @Override
    public BasicResult<Object> getResult() {
        return result;
    }
}
