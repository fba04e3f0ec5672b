// Stand-in for the iBookStar novel content SDK (not served by any registry): settings are accepted and ignored.
package com.iBookStar.views;

import android.content.Context;

public class YmConfig {

    public static void initNovel(Context context, String appId) {
    }

    public static void setTitleBarColors(int backgroundColor, int textColor) {
    }

    public static void setOutUserId(String userId) {
    }
}
