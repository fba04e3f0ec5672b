// Stand-in for the Sigmob ad SDK (not served by any registry): start-up does nothing.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {

    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }
}
