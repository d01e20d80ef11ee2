/*
 * Wraps a BasicResult that lists QueryDeptResult entries. The Red Cross unit request and the youth
 * relationship request both expect this type.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 单位列表
 */
public class VolunteerQueryDeptResponse extends BaseResponse<BasicResult<List<QueryDeptResult>>> {
    BasicResult<List<QueryDeptResult>> result;

    @Override
    public BasicResult<List<QueryDeptResult>> getResult() {
        return result;
    }
}
