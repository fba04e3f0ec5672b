// Stand-in for the Baidu content (CPU) SDK (not served by any registry): a content request answers at once with an empty list, so the feed stays empty.
package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {

    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setLpFontSize(CpuLpFontSize fontSize) {
    }

    public void setLpDarkMode(boolean darkMode) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
    }

    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        List<IBasicCPUData> items = new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(items));
    }

    public interface CPUAdListener {

        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String reason, int code);

        void onNoAd(String reason, int code);

        void onAdClick();

        void onAdStatusChanged(String appPackageName);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
