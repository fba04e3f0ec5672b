// Stand-in for the Bugly upgrade/hotfix module (not served by any registry): the options are kept, but no patch is ever found, downloaded or applied.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class Beta {

    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static BetaPatchListener betaPatchListener;
    public static String strNotificationDownloading = "Downloading";

    public static void installTinker() {
    }

    public static void applyDownloadedPatch() {
    }
}
