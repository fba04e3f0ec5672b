package com.brasaren.gameapp.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the forms the app stores and sends.
 */
public class DateUtil {

    /**
     * Day of the month, 1 to 31.
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * e.g. "2024-03-09".
     */
    public static String getCurYearMonthDayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * e.g. "2024-03-09 14:05:30".
     */
    public static String getCurDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
