/*
 * Wraps the message detail reply. getResult returns the parsed BasicResult, and getDetail unwraps
 * the VPMessageDetail it holds.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 留言详情
 */
public class MessageDetailResponse extends BaseResponse<BasicResult<VPMessageDetail>> {
    BasicResult<VPMessageDetail> result;

    @Override
    public BasicResult<VPMessageDetail> getResult() {
        return result;
    }

    public VPMessageDetail getDetail() {
        // Yields null, not an exception, when no result was parsed.
        return result == null ? null : result.getData();
    }
}
