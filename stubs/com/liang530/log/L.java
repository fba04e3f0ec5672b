// Stand-in for the com.liang530 helper library (not served by any registry): written from this project's calls; log lines through android.util.Log.
package com.liang530.log;

import android.util.Log;

public class L {

    private static final String TAG = "L";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
