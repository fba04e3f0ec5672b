package com.brasaren.gameapp.util;

import java.util.Date;

/**
 * Text for when something was made, relative to now.
 */
public class TimeUtil {

    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        return FormatCurrentData.getTimeRange(date.getTime());
    }
}
