package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 我参加的活动列表
 */
public class JoinedActivitiesResponse extends BaseResponse<BasicResult<List<JoinedActivitiesResponse.JoinedActivitiesResult>>> {
    BasicResult<List<JoinedActivitiesResponse.JoinedActivitiesResult>> result;

    @Override
    public BasicResult<List<JoinedActivitiesResponse.JoinedActivitiesResult>> getResult() {
        return result;
    }

    /**
     * 活动条目
     */
    public static class JoinedActivitiesResult {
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
