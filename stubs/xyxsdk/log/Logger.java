// Stand-in for the XYX mini-game web SDK (not served by any registry): logs through android.util.Log.
package xyxsdk.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "xyxsdk";

    public static void log(Level level, String message) {
        if (level == Level.DEBUG) {
            Log.d(TAG, message);
        }
    }

    public enum Level {
        DEBUG
    }
}
