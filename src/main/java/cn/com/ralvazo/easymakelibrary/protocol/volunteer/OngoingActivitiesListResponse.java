package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;

/**
 * 正在进行的活动列表
 */
public class OngoingActivitiesListResponse extends ActiveListResponse<OngoingActivitiesListResponse.OngoingActivityResult> {

    /**
     * 活动条目
     */
    public static class OngoingActivityResult extends VolunteerActive {
    }
}
