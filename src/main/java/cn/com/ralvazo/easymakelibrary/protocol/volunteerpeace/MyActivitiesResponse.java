/*
 * Wraps the reply listing the user's activity records. getResult returns the parsed BasicResult,
 * and getList unwraps its list of VPActiveRecord entries.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 我的活动记录
 */
public class MyActivitiesResponse extends BaseResponse<BasicResult<List<VPActiveRecord>>> {

    BasicResult<List<VPActiveRecord>> result;

    @Override
    public BasicResult<List<VPActiveRecord>> getResult() {
        return result;
    }

    public List<VPActiveRecord> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
