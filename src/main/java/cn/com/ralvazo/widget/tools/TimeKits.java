/*
 * Formats second or millisecond durations as clock text and millisecond timestamps as dates, plus
 * a same-day check. Durations use Locale.US so digits are ASCII. Dates build a new
 * SimpleDateFormat on every call in the default time zone, so no formatter is shared between
 * threads.
 */
package cn.com.ralvazo.widget.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时长和日期的格式化。
 */
public class TimeKits {

    /**
     * 秒数格式化成时长，fieldCount 为 3 时 "HH:mm:ss"，为 2 时 "mm:ss"（分钟可超过 59）。
     */
    public static String formatDuration(long seconds, int fieldCount) {
        // Negative input clamps to zero, giving "00:00" or "00:00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        long second = seconds % 60;
        // Any fieldCount of 3 or more gives the hours form; anything lower gives minutes:seconds.
        // Example: 3725 s is "01:02:05" with 3 and "62:05" with 2.
        if (fieldCount >= 3) {
            long hour = seconds / 3600;
            long minute = seconds / 60 % 60;
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, second);
    }

    /**
     * 毫秒数格式化成时长，规则同 formatDuration。
     */
    public static String formatDurationMs(long ms, int fieldCount) {
        // Integer division drops the sub-second part, so 1999 ms formats as one second.
        return formatDuration(ms / 1000, fieldCount);
    }

    /**
     * 毫秒时间戳格式化成 "yyyy-MM-dd"。
     */
    public static String formatDurationYHM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒时间戳格式化成 "yyyy-MM-dd HH:mm"。
     */
    public static String formatDurationYHMHM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static boolean isSameDay(Calendar day1, Calendar day2) {
        // Year and day-of-year together identify a date in each Calendar's own time zone;
        // different days across a year boundary, such as day 1 of two different years, do not
        // match.
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }
}
