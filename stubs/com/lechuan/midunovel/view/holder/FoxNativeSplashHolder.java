// Stand-in for the Tuia/Fox ad SDK (not served by any registry): a splash ad loads, shows and is closed at once so the app moves on.
package com.lechuan.midunovel.view.holder;

import android.os.Handler;
import android.os.Looper;

import com.lechuan.midunovel.view.FoxSDK;

public class FoxNativeSplashHolder {

    FoxNativeSplashHolder() {
    }

    public void loadSplashAd(int slotId, String userId, LoadSplashAdListener listener) {
        FoxSplashAd ad = new FoxSplashAd(FoxSDK.getContext());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onReceiveAd);
        handler.post(() -> listener.splashAdSuccess(ad));
        handler.post(listener::onAdExposure);
        handler.post(listener::onCloseClick);
    }

    public void destroy() {
    }

    public interface LoadSplashAdListener {

        void onError(String message);

        void splashAdSuccess(FoxSplashAd ad);

        void onTimeOut();

        void onReceiveAd();

        void onFailedToReceiveAd();

        void onLoadFailed();

        void onCloseClick();

        void onAdClick();

        void onAdExposure();

        void onAdActivityClose(String message);
    }
}
