// Stand-in for utilcode (the served 1.30.7 needs androidx.core, which this support-library app lacks): written from this project's calls;
// starts an activity from the application context in a new task.
package com.blankj.utilcode.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        Intent start = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().startActivity(start);
        } catch (ActivityNotFoundException e) {
            Log.e("ActivityUtils", "no activity handles " + intent, e);
        }
    }
}
