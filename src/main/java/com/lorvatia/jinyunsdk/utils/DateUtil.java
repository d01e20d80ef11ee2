/*
 * Formats dates with SimpleDateFormat; nowString renders the current time as yyyy-MM-dd HH:mm:ss
 * through formatDate.
 */
package com.lorvatia.jinyunsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public DateUtil() {
    }

    public static String nowString() {
        Date currentDate = new Date();
        Date currentTime = new Date(currentDate.getTime());
        return formatDate(currentTime, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date, String format) {
        // Stays null when the pattern is invalid or formatting throws, because the exception is
        // swallowed, so callers get null.
        String dateString = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            dateString = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return dateString;

    }
}
