package com.game.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as text.
 */
public class DateUtil {
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The current time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentTime() {
        return getTime(yyyy_MM_dd_HH_mm_ss);
    }
}
