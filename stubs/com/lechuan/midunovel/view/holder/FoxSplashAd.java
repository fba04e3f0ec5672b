// Stand-in for the Tuia/Fox ad SDK (not served by any registry): a loaded splash ad; its view is a plain, empty image view.
package com.lechuan.midunovel.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class FoxSplashAd {

    private final ImageView view;

    FoxSplashAd(Context context) {
        this.view = context == null ? null : new ImageView(context);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (view != null) {
            view.setScaleType(scaleType);
        }
    }

    /** Null when the SDK was not initialised with a context. */
    public View getView() {
        return view;
    }
}
