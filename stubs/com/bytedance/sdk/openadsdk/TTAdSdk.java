// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): entry point that hands out the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    public static TTAdManager getAdManager() {
        return TTAdManager.INSTANCE;
    }
}
