/*
 * Wraps the team detail reply. getResult returns the parsed BasicResult, and getDetail unwraps the
 * TeamDetail in it.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 团队信息
 */
public class TeamDetailResponse extends BaseResponse<BasicResult<TeamDetail>> {
    BasicResult<TeamDetail> result;

    @Override
    public BasicResult<TeamDetail> getResult() {
        return result;
    }

    public TeamDetail getDetail() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
