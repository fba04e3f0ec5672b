// Stand-in for the Baidu mobile ads SDK (not served by any registry): a reward video loads at once and, when shown, plays to its end.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {

    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::onVideoDownloadSuccess);
    }

    public void show() {
        handler.post(listener::onAdShow);
        handler.post(listener::playCompletion);
        handler.post(() -> listener.onAdClose(1f));
    }

    public interface RewardVideoAdListener {

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
