// Stand-in for the GDT ad SDK (not served by any registry): a splash ad loads, shows and is dismissed at once so the app moves on.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, View adContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        long expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
        handler.post(() -> listener.onADLoaded(expireTimestamp));
        handler.post(listener::onADPresent);
        handler.post(listener::onADExposure);
        handler.post(() -> listener.onADTick(0));
        handler.post(listener::onADDismissed);
    }
}
