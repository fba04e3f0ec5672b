// Stand-in for the XM ads aggregation SDK (not served by any registry): a feed ad is a plain, empty view.
package com.xunmeng.xmads.adbean;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class XMFeedAd {

    private View adView;

    public View getAdView(Context context) {
        if (adView == null) {
            adView = new FrameLayout(context);
        }
        return adView;
    }
}
