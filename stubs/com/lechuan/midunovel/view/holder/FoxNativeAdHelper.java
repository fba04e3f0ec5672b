// Stand-in for the Tuia/Fox ad SDK (not served by any registry): hands out the splash, feed and text-link loaders.
package com.lechuan.midunovel.view.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lechuan.midunovel.view.interfaces.FoxTextLinkHolder;

public class FoxNativeAdHelper {

    public static FoxNativeSplashHolder getNativeSplashHolder() {
        return new FoxNativeSplashHolder();
    }

    public static FoxTempletInfoFeedHolder getFoxTempletInfoFeedHolder() {
        return new FoxTempletInfoFeedHolder();
    }

    /** A text-link ad loads and is exposed at once. */
    public static FoxTextLinkHolder getFoxTextLinkHolder() {
        return new FoxTextLinkHolder() {
            @Override
            public void loadInfoAd(Activity activity, int slotId, String userId, LoadInfoAdListener listener) {
                FoxTextLintAd ad = new FoxTextLintAd();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(listener::onReceiveAd);
                handler.post(() -> listener.infoAdSuccess(ad));
                handler.post(listener::onAdExposure);
            }

            @Override
            public void destroy() {
            }
        };
    }
}
