// Stand-in for the YW task-wall content SDK (not served by any registry): initialisation is recorded; nothing else happens.
package com.component.dly.xzzq_ywsdk;

import android.content.Context;

public class YwSDK {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private boolean initialized;

        private Companion() {
        }

        public boolean checkInit() {
            return initialized;
        }

        public void init(Context context, String appSecret, String appId, String mediaUserId, String deviceId) {
            initialized = true;
        }

        public void init(Context context, String appSecret, String appId, String mediaUserId, String channel, String deviceId) {
            initialized = true;
        }
    }
}
