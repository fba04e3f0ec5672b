// Stand-in for the Xianwan task-wall content SDK (not served by any registry): the SDK's log helper.
package com.xianwan.sdklibrary.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
