/*
 * Holds the reply to the service-record list request: a BasicResult wrapping a list of entries,
 * each with a name, a begin date, an end date and a duration, all kept as strings.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 我的志愿服务记录
 */
public class MyVolunteerServiceRecordListResponse extends BaseResponse<BasicResult<List<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult>>> {
    /**
     * getResult returns this field unchanged, and nothing in this class assigns it, so it is null
     * until something sets it.
     */
    BasicResult<List<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult>> result;

    @Override
    public BasicResult<List<MyVolunteerServiceRecordListResponse.MyVolunteerServiceRecordListResult>> getResult() {
        return result;
    }

    /**
     * 服务记录
     */
    public static class MyVolunteerServiceRecordListResult {
        String cname;
        String beginDate;
        String endDate;
        /**
         * This is a string like the dates, so a caller that needs a number must parse it.
         */
        String duration;

        public String getCname() {
            return cname;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDuration() {
            return duration;
        }
    }
}
