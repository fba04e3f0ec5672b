/*
 * Gates android.util.Log behind one process-wide switch that is off by default, so nothing is
 * written until setLogSwitch(true).
 */
package com.dranero.reward.util;

import android.util.Log;

/**
 * The SDK's log: written through android.util.Log while the switch is on, silent otherwise.
 */
public final class EmarLogger {

    private static final String DEFAULT_TAG = "EmarLogger";

    /**
     * Volatile, so a switch set on one thread is seen by logging on others.
     */
    private static volatile boolean sLogSwitch = false;

    private EmarLogger() {
    }

    public static void setLogSwitch(boolean logSwitch) {
        sLogSwitch = logSwitch;
    }

    public static void i(String tag, String msg) {
        if (sLogSwitch) {
            // String.valueOf writes a null message as "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLogSwitch) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
