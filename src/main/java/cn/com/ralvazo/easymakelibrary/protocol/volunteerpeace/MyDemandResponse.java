/*
 * Parses the reply listing demands the user has published, as a list of MyDemandResult entries.
 * Each entry inherits help id, title, start time and duration from DemandListResult, and adds
 * removability, a state string and a volunteer phone.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

/**
 * 我发布的需求
 */
public class MyDemandResponse extends BaseResponse<BasicResult<List<MyDemandResponse.MyDemandResult>>> {
    BasicResult<List<MyDemandResult>> result;

    @Override
    public BasicResult<List<MyDemandResult>> getResult() {
        return result;
    }

    /**
     * 我发布的需求条目；列表页按 DemandListResult 取 helpId
     */
    public static class MyDemandResult extends DemandListResponse.DemandListResult {
        /**
         * -1 不可删除（隐藏），0 暂不可删除，1 可删除
         */
        int removable;
        /**
         * state arrives here as text, while MyDemandRequest sends its state filter as an int.
         */
        String state;
        String volunteerPhone;

        public int getRemovable() {
            return removable;
        }

        public String getState() {
            return state;
        }

        public String getVolunteerPhone() {
            return volunteerPhone;
        }
    }
}
