// Stand-in for the bytedance app-log analytics SDK (not served by any registry): records nothing; no device id is known.
package com.bytedance.embedapplog;

public class AppLog {

    public static String getDid() {
        return "";
    }

    public static void setUserUniqueID(String id) {
    }
}
