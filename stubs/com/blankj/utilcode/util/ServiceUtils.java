// Stand-in for utilcode (the served 1.30.7 needs androidx.core, which this support-library app lacks): written from this project's calls;
// unbinds a service connection through the application context.
package com.blankj.utilcode.util;

import android.content.ServiceConnection;

public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static void unbindService(ServiceConnection conn) {
        Utils.getApp().unbindService(conn);
    }
}
