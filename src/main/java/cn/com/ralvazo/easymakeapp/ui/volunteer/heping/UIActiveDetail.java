package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;
import cn.com.ralvazo.widget.tools.TimeKits;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * An activity (VPActive) as the confirm-duration page shows it: the texts of its detail block.
 */
public class UIActiveDetail {

    private VPActive active;

    public UIActiveDetail(VPActive active) {
        this.active = active;
    }

    public VPActive getActive() {
        return active;
    }

    public String activeInitiator() {
        return active.getInitiator();
    }

    public String activeTitle() {
        return active.getTitle();
    }

    public String activeAddress() {
        return active.getAddress();
    }

    /**
     * Start and end, e.g. "2018-05-02 09:00 - 2018-05-02 11:30".
     */
    public String activeDate() {
        return TimeKits.formatDurationYHMHM(active.getStartTime()) + " - " + TimeKits.formatDurationYHMHM(active.getEndTime());
    }

    public String activeDescriptioin() {
        return active.getDescription();
    }

    /**
     * A picked moment as the date pickers show it, e.g. "2018年05月02日 09:30".
     */
    public static String formatSelectDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(calendar.getTime());
    }
}
