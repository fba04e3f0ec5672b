// Stand-in for the Tuia/Fox ad SDK (not served by any registry): a custom-rendered ad loads at once with empty ad data.
package com.lechuan.midunovel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FoxCustomerTm {

    private FoxNsTmListener listener;

    public FoxCustomerTm(Context context) {
    }

    public void setAdListener(FoxNsTmListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId, String userId) {
        FoxNsTmListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onReceiveAd("{}"));
    }

    public void adExposed() {
    }

    public void destroy() {
    }
}
