/*
 * Adds a duration, kept as text, to every field of an ongoing-activity entry, so a record shows
 * the activity and its time.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectOngoingActivitiesResponse;

/**
 * 我的活动记录：活动加上服务时长
 */
public class VPActiveRecord extends ProjectOngoingActivitiesResponse.ProjectOngoingActivitiesResult {
    String duration;

    public String getDuration() {
        return duration;
    }
}
