// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served by any registry): creates ad loaders; asks for no permission.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    static final TTAdManager INSTANCE = new TTAdManager();

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    public String getSDKVersion() {
        return "0";
    }
}
