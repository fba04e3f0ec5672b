// Stand-in for the Xianwan task-wall content SDK (not served by any registry): initialisation does nothing.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public class XWAdSdk {

    public static void init(Context context, String appId, String appSecret) {
    }

    public static void showLOG(boolean show) {
    }
}
