package com.lorvatia.jinyunsdk.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        boolean empty = s == null || s.length() == 0;
        return empty;
    }
}
