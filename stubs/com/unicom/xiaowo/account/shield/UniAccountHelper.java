// Stand-in for the China Unicom number-auth SDK (not served by any registry): number auth always fails as cancelled, with no access code.
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UniAccountHelper {

    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void mobileAuth(int timeoutMillis, ResultListener listener) {
        String result = "{\"resultCode\":\"1\",\"resultMsg\":\"cancelled\"}";
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
