// Stand-in for the YW task-wall content SDK (not served by any registry): the task wall opens nothing.
package com.component.dly.xzzq_ywsdk;

import android.content.Context;

public class YwSDK_WebActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public void open(Context context) {
        }
    }
}
