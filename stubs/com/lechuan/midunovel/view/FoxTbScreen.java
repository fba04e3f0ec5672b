// Stand-in for the Tuia/Fox ad SDK (not served by any registry): an interstitial ad loads, is shown and closed at once.
package com.lechuan.midunovel.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FoxTbScreen {

    private FoxListener listener;

    public FoxTbScreen(Activity activity) {
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId, String userId) {
        FoxListener l = listener;
        if (l == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(l::onReceiveAd);
        handler.post(l::onAdExposure);
        handler.post(l::onCloseClick);
    }

    public void destroy() {
    }
}
