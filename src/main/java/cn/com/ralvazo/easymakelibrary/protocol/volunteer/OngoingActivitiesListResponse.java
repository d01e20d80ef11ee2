package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 正在进行的活动列表
 */
public class OngoingActivitiesListResponse extends BaseResponse<BasicResult<List<OngoingActivitiesListResponse.OngoingActivityResult>>> {
    BasicResult<List<OngoingActivitiesListResponse.OngoingActivityResult>> result;

    @Override
    public BasicResult<List<OngoingActivitiesListResponse.OngoingActivityResult>> getResult() {
        return result;
    }

    /**
     * 活动条目
     */
    public static class OngoingActivityResult {
        String actId;
        String cname;
        String teamLogo;
        String beginDate;
        String endDate;
        String address;

        public String getActId() {
            return actId;
        }

        public String getCname() {
            return cname;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAddress() {
            return address;
        }
    }
}
