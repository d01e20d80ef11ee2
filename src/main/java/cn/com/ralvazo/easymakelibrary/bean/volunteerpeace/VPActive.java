/*
 * Holds an activity's detail: title, initiator, address and description. The start and end times
 * are kept as long numbers and read 0 unless set.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

/**
 * 活动详情
 */
public class VPActive {
    String title;
    String initiator;
    String address;
    String description;
    long startTime;
    long endTime;

    public String getTitle() {
        return title;
    }

    public String getInitiator() {
        return initiator;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
