// Stand-in for the GDT ad SDK (not served by any registry): a banner ad is a plain, empty view.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {

    private final Map<String, Object> ext = new HashMap<>();

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void destroy() {
    }
}
