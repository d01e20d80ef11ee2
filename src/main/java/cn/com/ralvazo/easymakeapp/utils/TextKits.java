/*
 * Formats counts, phone numbers and display strings for text views.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;

public class TextKits {

    private final static int WAN = 10000;

    /**
     * Counts of 10000 and above are divided by 10000 and rounded half-up to one decimal with a W
     * suffix, so 15000 gives "1.5W"; smaller ones, negatives included, print as is.
     */
    public static String formatCommentCount(int count) {
        if (count < WAN) {
            return String.valueOf(count);
        } else {
            return new BigDecimal(count * 1.0f / WAN)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "W";
        }
    }
    /**
     * Keeps the first three characters and everything from index 9, putting six asterisks in place
     * of the six between; input shorter than 9 characters throws.
     */
    public static String formatPhone(String n) {
        return n.substring(0, 3) + "******" + n.substring(9);
    }

    public static CharSequence getHighLightText(String string, String keyword, int color) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(string)
                || (!string.contains(keyword)))
            return string;
        SpannableStringBuilder sb = new SpannableStringBuilder(string);
        int index = string.indexOf(keyword);
        while (index >= 0) {
            sb.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again past the end of each match marks only non-overlapping hits: "aaa"
            // with "aa" colours just the first two characters.
            index = string.indexOf(keyword, index + keyword.length());
        }
        return sb;
    }

    /**
     * Null becomes an empty string; longer text is cut to min characters plus an ellipsis, so
     * "abcdef" with 3 gives "abc…".
     */
    public static String limitCount(String showCount, int min) {
        if (showCount == null) {
            showCount = "";
        } else {
            if (showCount.length() > min)
                showCount = showCount.substring(0, min) + "…";
        }
        return showCount;
    }
}
