package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;

/**
 * 活动搜索结果
 */
public class VolunteerAllActiveSearchResponse extends ActiveListResponse<VolunteerAllActiveSearchResponse.VolunteerAllActiveSearchResult> {

    /**
     * 活动条目
     */
    public static class VolunteerAllActiveSearchResult extends VolunteerActive {
    }
}
