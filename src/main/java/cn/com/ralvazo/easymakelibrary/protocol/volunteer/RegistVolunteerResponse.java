/*
 * Wraps the registration reply as a BasicResult carrying one string, which getResult returns
 * exactly as stored.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 注册志愿者返回信息
 */
public class RegistVolunteerResponse extends BaseResponse<BasicResult<String>> {
    BasicResult<String> result;

    @Override
    public BasicResult<String> getResult() {
        return result;
    }
}
