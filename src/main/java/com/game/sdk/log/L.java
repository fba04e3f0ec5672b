package com.game.sdk.log;

import android.util.Log;

/**
 * Log shorthand; without a tag, messages go under "L".
 */
public class L {
    private static final String DEFAULT_TAG = "L";

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
