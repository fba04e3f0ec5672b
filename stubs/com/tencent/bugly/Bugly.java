// Stand-in for the Bugly crash-report SDK (its served AAR reports to its maker's servers and ends the
// process on any uncaught exception, neither of which this host allows): written from this
// project's calls; crash reporting does nothing here.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
