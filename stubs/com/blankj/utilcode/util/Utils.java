// Stand-in for utilcode (the served 1.30.7 needs androidx.core, which this support-library app lacks): written from this project's calls;
// gives the running Application, found through android.app.ActivityThread.currentApplication().
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("cannot look up the current Application", e);
        }
        if (app == null) {
            throw new IllegalStateException("no Application is running yet");
        }
        return app;
    }
}
