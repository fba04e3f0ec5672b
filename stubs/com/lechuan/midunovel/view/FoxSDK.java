// Stand-in for the Tuia/Fox ad SDK (not served by any registry): keeps the application context for the ad views it makes without one.
package com.lechuan.midunovel.view;

import android.content.Context;

public class FoxSDK {

    private static Context context;

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    /** Null until init has run. */
    public static Context getContext() {
        return context;
    }
}
