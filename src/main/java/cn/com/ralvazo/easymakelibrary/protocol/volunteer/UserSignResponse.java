package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 提交签名返回信息
 */
public class UserSignResponse extends BaseResponse<BasicResult<Object>> {
    BasicResult<Object> result;

    @Override
    public BasicResult<Object> getResult() {
        return result;
    }
}
