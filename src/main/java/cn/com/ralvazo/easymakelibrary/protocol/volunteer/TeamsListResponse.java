/*
 * Wraps the team search reply. getResult returns the parsed BasicResult, and getList unwraps its
 * list of Team items.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 搜索团队列表返回信息
 */
public class TeamsListResponse extends BaseResponse<BasicResult<List<Team>>> {
    BasicResult<List<Team>> result;

    @Override
    public BasicResult<List<Team>> getResult() {
        return result;
    }

    public List<Team> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
