package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

/**
 * 我的活动记录
 */
public class VPActiveRecord {
    String actId;
    String title;
    long startTime;
    long endTime;
    String duration;

    public String getActId() {
        return actId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDuration() {
        return duration;
    }
}
