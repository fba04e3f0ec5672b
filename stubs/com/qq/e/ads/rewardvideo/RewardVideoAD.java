// Stand-in for the GDT ad SDK (not served by any registry): a reward video loads at once and, when shown, plays to its end and grants the reward.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays no video: loadAD posts onADLoad and onVideoCached, and the first showAD after a load posts
 * show, exposure, reward, complete and close in that order; a load expires after thirty minutes.
 */
public class RewardVideoAD {

    private static final long VALID_FOR_MS = 30 * 60 * 1000;

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public void loadAD() {
        shown = false;
        expireTimestamp = SystemClock.elapsedRealtime() + VALID_FOR_MS;
        handler.post(listener::onADLoad);
        handler.post(listener::onVideoCached);
    }

    public void showAD() {
        if (shown) {
            return;
        }
        shown = true;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.post(listener::onReward);
        handler.post(listener::onVideoComplete);
        handler.post(listener::onADClose);
    }

    public void showAD(Activity activity) {
        showAD();
    }

    public boolean hasShown() {
        return shown;
    }

    /** In the SystemClock.elapsedRealtime() time base. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public VideoAdValidity checkValidity() {
        if (shown) {
            return VideoAdValidity.SHOWED;
        }
        return SystemClock.elapsedRealtime() < expireTimestamp ? VideoAdValidity.VALID : VideoAdValidity.OVERDUE;
    }

    public int getECPMLevel() {
        return 0;
    }

    /** 0: video reward ad. */
    public int getRewardAdType() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExts() {
        return new HashMap<>();
    }
}
