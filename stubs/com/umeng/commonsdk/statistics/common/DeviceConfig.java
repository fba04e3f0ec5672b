// Stand-in for the Umeng analytics SDK (not served by any registry): no device id or MAC address is read.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return null;
    }

    public static String getMac(Context context) {
        return null;
    }
}
