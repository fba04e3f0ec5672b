// Stand-in for the Baidu mobile ads SDK (not served by any registry): permission flags are accepted and ignored.
package com.baidu.mobads;

public class MobadsPermissionSettings {

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
