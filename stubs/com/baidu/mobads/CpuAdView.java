// Stand-in for the Baidu content (CPU) SDK (not served by any registry): the content view is a plain, empty view.
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobads.production.cpu.CPUWebAdRequestParam;

public class CpuAdView extends FrameLayout {

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param) {
        super(context);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
