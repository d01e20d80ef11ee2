/*
 * Wraps a ProgramDate with the short label and the selected label that a date tab shows.
 * createList builds at most seven wrappers and calls init on each with the current time. init
 * parses the date's yyyy-MM-dd system date, then either marks it as today or labels it by weekday.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.ProgramDate;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.TimeKits;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UIProgramDate {

    private boolean isToday;
    private String normalStr;
    private String selectedStr;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so entry 0 pairs with Sunday and entry 6 with
     * Saturday.
     */
    static final String[] days = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    private ProgramDate date;

    public UIProgramDate(ProgramDate date) {
        this.date = date;
    }

    public boolean isToday() {
        return isToday;
    }

    public String getNormalStr() {
        return normalStr;
    }

    public String getSelectedStr() {
        return selectedStr;
    }

    public List<Program> getPrograms() {
        return date.getPrograms();
    }

    public String getSystemDate() {
        return date.getSystemDate();
    }

    /**
     * With a null date the fields keep their defaults: isToday is false and both labels are null.
     * A system date not in yyyy-MM-dd form throws ParseException.
     */
    void init(Calendar day) throws ParseException {
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date.getSystemDate()));
            ENLog.d("mylog","getSystemDate   "+ date.getSystemDate());
            if (TimeKits.isSameDay(day,calendar)) {
                isToday = true;
                ENLog.d("mylog","getSystemDate   1");
                normalStr = "今";
                selectedStr = "今天";
            } else {
                isToday = false;
                ENLog.d("mylog","getSystemDate   2");
                // Example: a Wednesday gives DAY_OF_WEEK 4, hence index 3; selectedStr is the
                // prefix followed by that same label.
                int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                normalStr = days[i];
                selectedStr = "周" + normalStr;
            }
        }

    }

    public static List<UIProgramDate> createList(List<ProgramDate> dates) throws ParseException {
        List<UIProgramDate> uiProgramDates = new ArrayList<>();

        // Only the first seven dates are kept. A parse failure on any one of them aborts the whole
        // list.
        for (int i = 0; i < dates.size() && i < 7; i++) {
            UIProgramDate uiProgramDate = new UIProgramDate(dates.get(i));
            uiProgramDate.init(Calendar.getInstance());
            uiProgramDates.add(uiProgramDate);
        }
        return uiProgramDates;
    }


}
