// Stand-in for the Sigmob ad SDK (not served by any registry): a reward video loads at once and, when shown, plays to its end complete.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {

    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    /** Callbacks go to the listener set when they run, which may be set after the call that posts them. */
    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        ready.add(placementId);
        post(l -> l.onVideoAdLoadSuccess(placementId));
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String placementId = request.getPlacementId();
        ready.remove(placementId);
        post(l -> l.onVideoAdPlayStart(placementId));
        post(l -> l.onVideoAdPlayEnd(placementId));
        post(l -> l.onVideoAdClosed(new WindRewardInfo(true), placementId));
    }

    private void post(Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                event.send(listener);
            }
        });
    }

    private interface Event {

        void send(WindRewardedVideoAdListener listener);
    }
}
