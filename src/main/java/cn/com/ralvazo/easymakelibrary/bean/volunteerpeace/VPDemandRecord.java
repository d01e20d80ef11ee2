package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

/**
 * 我接到的需求记录
 */
public class VPDemandRecord {
    String helpId;
    String title;
    long startTime;
    long duration;
    String state;

    public String getHelpId() {
        return helpId;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getState() {
        return state;
    }
}
