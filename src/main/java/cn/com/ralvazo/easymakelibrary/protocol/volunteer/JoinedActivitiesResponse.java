package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;

/**
 * 我参加的活动列表
 */
public class JoinedActivitiesResponse extends ActiveListResponse<JoinedActivitiesResponse.JoinedActivitiesResult> {

    /**
     * 活动条目
     */
    public static class JoinedActivitiesResult extends VolunteerActive {
    }
}
