// Stand-in for the XM ads aggregation SDK (not served by any registry): ads load and play to their end at once; the content page shows nothing.
package com.xunmeng.xmads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.xunmeng.xmads.adbean.XMAdHolder;
import com.xunmeng.xmads.adbean.XMAvailableMode;
import com.xunmeng.xmads.adbean.XMFeedAd;
import com.xunmeng.xmads.callback.AdModel;
import com.xunmeng.xmads.inter.XMGetInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class XmAdsManager {

    /** Code of a normal event; 1 would be an error. */
    private static final int CODE_OK = 0;

    private static final XmAdsManager INSTANCE = new XmAdsManager();

    private AdModel.AdCallback callback;

    public static XmAdsManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void initApplication(Context context, String appId, String appName, XMAvailableMode mode, XMGetInfoCallback initCallback) {
        new Handler(Looper.getMainLooper()).post(() -> initCallback.callResult(CODE_OK, "init success"));
    }

    public void initActivity(Context context, XMGetInfoCallback initCallback) {
        new Handler(Looper.getMainLooper()).post(() -> initCallback.callResult(CODE_OK, "init success"));
    }

    /** Events go to the callback set when they run, which may be set after the call that posts them. */
    public void setCallback(AdModel.AdCallback callback) {
        this.callback = callback;
    }

    public void loadRewardVideoAds(String posId, String mode, Activity activity, boolean landscape, String userId, String extra) {
        post("onRewardVideoAdLoad", null);
    }

    public void showRewardVideoAds(String mode, Activity activity) {
        post("onAdShow", null);
        post("onVideoPlayEnd", null);
        post("onRewardVerify", null);
        post("onAdClose", null);
    }

    public void loadSplashAds(String posId, String mode, Activity activity, ViewGroup container, String extra) {
        post("splash onADLoaded", null);
    }

    public void showSplashAds(String mode, FragmentActivity activity, ViewGroup container) {
        post("splash onAdShowStart", null);
        post("splash onAdShowEnd", null);
    }

    public void loadFeedInfoAd(String posId, String mode, Activity activity, int count, int width, String extra) {
        List<XMFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            ads.add(new XMFeedAd());
        }
        post("feed loaded", new XMAdHolder(ads));
    }

    public void showContentView(String posId, String mode, Activity activity, String extra) {
    }

    private void post(String message, XMAdHolder holder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.callResult(CODE_OK, message, holder);
            }
        });
    }
}
