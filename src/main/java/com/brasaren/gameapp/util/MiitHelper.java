package com.brasaren.gameapp.util;

import android.content.Context;

/**
 * Asks for the device's advertising id (OAID). No OAID provider is bundled with this build, so
 * the answer is always an empty id, and callers fall back to their own generated id.
 */
public class MiitHelper {
    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        if (listener != null) {
            listener.onIdsValid("");
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
