// Stand-in for the Baidu mobile ads SDK (not served by any registry): a feed ad view is a plain, empty view.
package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.XAdNativeResponse;

public class FeedNativeView extends FrameLayout {

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
    }

    public void changeViewLayoutParams(StyleParams params) {
    }
}
