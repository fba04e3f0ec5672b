// Stand-in for the Tuia/Fox ad SDK (not served by any registry): a wall ad is a plain, empty view that loads and is exposed at once.
package com.lechuan.midunovel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FoxWallView extends FrameLayout {

    private FoxListener listener;

    public FoxWallView(Context context) {
        super(context);
    }

    public FoxWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    }

    public void destroy() {
    }
}
