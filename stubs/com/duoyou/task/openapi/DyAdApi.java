// Stand-in for the Duoyou task-wall content SDK (not served by any registry): initialisation does nothing and the task list opens nothing.
package com.duoyou.task.openapi;

import android.content.Context;

public class DyAdApi {

    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, String channel, boolean debug) {
    }

    public void setTitle(String title) {
    }

    public void jumpAdList(Context context, String userId, int type) {
    }
}
