// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManagerFactory {

    public static TTAdManager getInstance(Context context) {
        return TTAdManager.INSTANCE;
    }
}
