/*
 * Wraps the reply listing messages. getResult returns the parsed BasicResult, and getList unwraps
 * its list of VPMessage entries.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 留言列表
 */
public class LeaveMessageListResponse extends BaseResponse<BasicResult<List<VPMessage>>> {
    BasicResult<List<VPMessage>> result;

    @Override
    public BasicResult<List<VPMessage>> getResult() {
        return result;
    }

    public List<VPMessage> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
