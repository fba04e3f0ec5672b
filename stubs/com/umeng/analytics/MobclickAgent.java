// Stand-in for the Umeng analytics SDK (not served by any registry): events and pages are recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        LEGACY_MANUAL
    }
}
