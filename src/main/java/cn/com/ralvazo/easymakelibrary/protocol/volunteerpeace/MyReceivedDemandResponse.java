/*
 * Wraps the reply listing the user's demand records. getResult returns the parsed BasicResult, and
 * getList unwraps its list of VPDemandRecord entries.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 我的需求记录
 */
public class MyReceivedDemandResponse extends BaseResponse<BasicResult<List<VPDemandRecord>>> {
    BasicResult<List<VPDemandRecord>> result;

    @Override
    public BasicResult<List<VPDemandRecord>> getResult() {
        return result;
    }

    public List<VPDemandRecord> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
