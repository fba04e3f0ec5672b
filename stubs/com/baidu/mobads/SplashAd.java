// Stand-in for the Baidu mobile ads SDK (not served by any registry): a splash ad loads, shows and is dismissed at once so the app moves on.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.RequestParameters;

import java.util.HashMap;
import java.util.Map;

public class SplashAd {

    private final Map<String, String> extData = new HashMap<>();

    public SplashAd(Context context, ViewGroup adContainer, SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick, RequestParameters parameters, int timeout, boolean displayDownloadInfo,
                    boolean popDialogIfDownload) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onADLoaded);
        handler.post(listener::onAdPresent);
        handler.post(listener::onAdDismissed);
    }

    public Map<String, String> getExtData() {
        return extData;
    }
}
