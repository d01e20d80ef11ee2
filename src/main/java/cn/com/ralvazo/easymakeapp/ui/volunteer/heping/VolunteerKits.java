/*
 * Static formatting helpers that turn a duration or start time into display text for volunteer
 * screens.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VolunteerKits {
    static final String FORMAT_START_TIME = "yyyy年MM月dd日 HH:mm";
    public VolunteerKits() {
    }

    /**
     * 格式化持续时间。如0.5小时。1.2小时
     * @param duration 持续时间 单位 毫秒
     */
    public static String formatDuration(long duration) {
        String formatDuration = null;

        // The divisor is 360,000 ms, a tenth of an hour, so halfTime counts tenths. For example,
        // 5,400,000 ms gives 15 and prints "1.5小时", while 7,200,000 ms gives 20 and prints "2小时".
        int halfTime = (int) (duration / (60 * 60 * 100));//10倍一小时
        // Anything shorter than a tenth of an hour is still shown as 0.1 hours.
        if (halfTime == 0) {
            formatDuration = "0.1" + "小时";
        } else {
            int hours = halfTime/10;
            int half = halfTime%10;
            if (half == 0) {
                formatDuration = halfTime/10 + "小时";
            } else {
                formatDuration = hours + "." + half + "小时";
            }
        }
        return formatDuration;
    }

    /**
     * 格式化起始时间
     * @param starttTime 起始时间 毫秒值
     */
    public static String formatStartTime(long starttTime){
        // A zero or negative time gives an empty string.
        if(starttTime<=0){
            return "";
        }
        // The formatter uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_START_TIME);
        return format.format(starttTime);
    }
    /**
     * 格式化起始时间
     * @param calendar 起始时间
     */
    public static String formatStartTime(Calendar calendar){
        // A null calendar gives an empty string.
        if(calendar==null){
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_START_TIME);
        return format.format(calendar.getTime());
    }

}
