// Stand-in for the GDT ad SDK (not served by any registry): initialisation does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return true;
    }
}
