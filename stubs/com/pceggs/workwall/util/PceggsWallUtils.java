// Stand-in for the PCEggs task-wall content SDK (not served by any registry): keeps the file-provider authority given to it; the wall opens nothing.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.content.Context;

public class PceggsWallUtils {

    public static String authoritiesLoc = "";

    public static void init(Context context) {
    }

    public static void setAuthorities(String authorities) {
        authoritiesLoc = authorities;
    }

    public static void loadAd(Activity activity, String pid, String appKey, String userId, String deviceId, String imeis) {
    }
}
