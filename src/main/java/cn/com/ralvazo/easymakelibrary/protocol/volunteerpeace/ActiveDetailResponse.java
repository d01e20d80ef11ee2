/*
 * Wraps the activity detail reply. getResult returns the parsed BasicResult, and getDetail unwraps
 * the VPActive it holds.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 活动详情
 */
public class ActiveDetailResponse extends BaseResponse<BasicResult<VPActive>> {
    BasicResult<VPActive> result;

    @Override
    public BasicResult<VPActive> getResult() {
        return result;
    }

    public VPActive getDetail() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
