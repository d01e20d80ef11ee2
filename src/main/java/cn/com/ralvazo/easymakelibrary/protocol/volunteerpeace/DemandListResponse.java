/*
 * Holds the parsed reply of the demand list call. result wraps a list of DemandListResult entries,
 * each with a help id, title, start time and duration. DemandToMeRequest also reads its replies
 * into this type, and MyDemandResult extends the entry class.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 志愿需求列表
 */
public class DemandListResponse extends BaseResponse<BasicResult<List<DemandListResponse.DemandListResult>>> {
    /**
     * getResult returns this field unchanged, and it is null until something assigns it.
     */
    BasicResult<List<DemandListResult>> result;

    @Override
    public BasicResult<List<DemandListResult>> getResult() {
        return result;
    }

    /**
     * 需求条目
     */
    public static class DemandListResult {
        String helpId;
        String title;
        long startTime;
        long duration;

        public String getHelpId() {
            return helpId;
        }

        public String getTitle() {
            return title;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getDuration() {
            return duration;
        }
    }
}
