package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 是否需要完善资料
 */
public class CheckNeedPerfectInformationResponse extends BaseResponse<BasicResult<Boolean>> {
    BasicResult<Boolean> result;

    @Override
    public BasicResult<Boolean> getResult() {
        return result;
    }
}
