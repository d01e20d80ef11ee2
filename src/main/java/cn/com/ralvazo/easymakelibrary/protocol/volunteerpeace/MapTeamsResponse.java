/*
 * Wraps the reply listing teams shown on the map. getResult returns the parsed BasicResult, and
 * getList unwraps its VPMapTeam list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapTeam;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 地图上的团队
 */
public class MapTeamsResponse extends BaseResponse<BasicResult<List<VPMapTeam>>> {
    BasicResult<List<VPMapTeam>> result;

    @Override
    public BasicResult<List<VPMapTeam>> getResult() {
        return result;
    }

    public List<VPMapTeam> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
