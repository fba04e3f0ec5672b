// Stand-in for apkfuns LogUtils (not served by any registry): written from this project's calls; the
// settings LogUtils logs with.
package com.apkfuns.logutils;

import android.util.Log;

public class LogConfig {

    boolean allowLog = true;
    String tagPrefix = "LogUtils";
    int level = Log.VERBOSE;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    /** Accepted; lines are logged through android.util.Log, which stamps them itself. */
    public LogConfig configFormatTag(String formatTag) {
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }

    /** Accepted; lines are logged without borders. */
    public LogConfig configShowBorders(boolean showBorder) {
        return this;
    }

    /** Lowest android.util.Log priority that is logged. */
    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }
}
