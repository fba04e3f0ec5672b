/*
 * Formats a past timestamp as the time elapsed since then by the current clock, and falls back to
 * an absolute date once it is 30 days old.
 */
package com.brasaren.gameapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a past time relative to now: 刚刚, N分钟前, N小时前, N天前, or the date after 30 days.
 */
public class FormatCurrentData {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getTimeRange(long timeMillis) {
        // Each bucket divides and truncates: a diff of 125 minutes gives 2小时前. A future time gives
        // a negative diff, which falls into 刚刚.
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }
}
