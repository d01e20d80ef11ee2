package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 活动搜索结果
 */
public class VolunteerAllActiveSearchResponse extends BaseResponse<BasicResult<List<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>>> {
    BasicResult<List<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>> result;

    @Override
    public BasicResult<List<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult>> getResult() {
        return result;
    }

    /**
     * 活动条目
     */
    public static class VolunteerAllActiveSearchResult {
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
