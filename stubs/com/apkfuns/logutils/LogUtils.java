// Stand-in for apkfuns LogUtils (not served by any registry): written from this project's calls; logs
// objects and formatted messages through android.util.Log as its LogConfig allows.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void e(Object object) {
        log(Log.ERROR, String.valueOf(object));
    }

    /** msg is a String.format pattern when it holds '%'; otherwise the args follow it. */
    public static void e(String msg, Object... args) {
        log(Log.ERROR, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return msg;
        }
        if (msg != null && msg.contains("%")) {
            return String.format(msg, args);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    private static void log(int priority, String text) {
        if (CONFIG.allowLog && priority >= CONFIG.level) {
            Log.println(priority, CONFIG.tagPrefix, text);
        }
    }
}
