/*
 * Wraps the organization list reply. getResult returns the parsed BasicResult, and getList unwraps
 * its list of VPDept entries.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 机构列表返回数据
 */
public class DeptListResponse extends BaseResponse<BasicResult<List<VPDept>>> {
    BasicResult<List<VPDept>> result;

    @Override
    public BasicResult<List<VPDept>> getResult() {
        return result;
    }

    public List<VPDept> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
