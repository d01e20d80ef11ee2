/*
 * Wraps the yes/no reply, whose result data is a Boolean; CheckNeedPerfectInformationResponse
 * reuses this type.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 是否志愿者
 */
public class CheckIsVolunteerResponse extends BaseResponse<BasicResult<Boolean>> {
    BasicResult<Boolean> result;

    @Override
    public BasicResult<Boolean> getResult() {
        return result;
    }
}
