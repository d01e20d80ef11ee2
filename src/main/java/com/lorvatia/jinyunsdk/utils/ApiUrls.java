/*
 * Returns fixed endpoint strings for TV and radio channel lists and program listings, plus two
 * crypt endpoints; each method returns a constant, and both list URLs end in "timestamp=" so
 * callers must append a value.
 */
package com.lorvatia.jinyunsdk.utils;

/**
 * api请求链接集合
 */
public class ApiUrls {

    public static String tvChannelListUrl() {
        return "https://api.mediahub.example:8684/v3/tv/list/show/timestamp=";
    }

    public static String tvProgramsUrl() {
        return "https://api.mediahub.example:8684/v3/tv/programs/show/";
    }

    public static String radioChannelListUrl() {
        return "https://api.mediahub.example:8684/v3/radio/list/show/timestamp=";
    }

    public static String radioProgramsUrl() {
        return "https://api.mediahub.example:8684/v3/radio/programs/show/";
    }

    public static String wisePublicKeyUrl() {
        return "https://api.mediahub.example:8684/v3/fdl/crypt/getWise4PK";
    }

    public static String wiseUrlLookupUrl() {
        return "https://api.mediahub.example:8684/v3/fdl/crypt/getWise4Url";
    }
}
