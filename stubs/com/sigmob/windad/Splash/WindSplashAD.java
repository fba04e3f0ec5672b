// Stand-in for the Sigmob ad SDK (not served by any registry): a splash ad loads, shows and closes at once so the app moves on.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class WindSplashAD {

    private final WindSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    public WindSplashAD(Activity activity, ViewGroup adContainer, WindSplashAdRequest request, WindSplashADListener listener) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        loaded = true;
        handler.post(listener::onSplashAdSuccessLoad);
    }

    public void loadAdAndShow() {
        loadAdOnly();
        showAd();
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void showAd() {
        if (shown) {
            return;
        }
        shown = true;
        handler.post(listener::onSplashAdSuccessPresent);
        handler.post(listener::onSplashClosed);
    }
}
