/*
 * Wraps the reply listing projects shown on the map. getResult returns the parsed BasicResult, and
 * getList unwraps its VPMapProject list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapProject;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 地图上的项目
 */
public class MapProjectsResponse extends BaseResponse<BasicResult<List<VPMapProject>>> {
    BasicResult<List<VPMapProject>> result;

    @Override
    public BasicResult<List<VPMapProject>> getResult() {
        return result;
    }

    public List<VPMapProject> getList() {
        // Yields null when no result was parsed.
        return result == null ? null : result.getData();
    }
}
