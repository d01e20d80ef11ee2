package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 下级区域列表
 */
public class GetChildDeptResponse extends BaseResponse<BasicResult<List<QueryDeptResult>>> {
    BasicResult<List<QueryDeptResult>> result;

    @Override
    public BasicResult<List<QueryDeptResult>> getResult() {
        return result;
    }
}
