/*
 * Loads and plays reward videos through the Pangle (ByteDance) SDK and reports each step to
 * ListenerManager and the ad log. init sets up the SDK handle only when a config with an app id is
 * given; every other entry quietly fails or reports failure without it. loadRewardVideoAD plays or
 * announces a waiting video, or else calls load with notify on, while loadVideoADPre calls it
 * silently. mLoadedAd, mLoading and mNotifyPending are shared by these paths and the SDK
 * callbacks, and they allow at most one request in flight. showAD takes the waiting video, and on
 * close it can start the next preload.
 */
package com.dranero.reward.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dranero.reward.ADConfig;
import com.dranero.reward.bean.UploadInfoBean;
import com.dranero.reward.listener.ListenerManager;
import com.dranero.reward.util.ADUtils;
import com.dranero.reward.util.EmarLogger;
import com.dranero.reward.util.UniversalNetUtil;

/**
 * @Function: 穿山甲激励视频广告管理类 (platform 2 in ListenerManager and the ad log)
 */
public final class CsjProxy implements IManager {

    private static final String TAG = "CsjManager";
    /**
     * Stamped on every ListenerManager event and, through uploadLog, on every log record.
     */
    private static final int PLATFORM = 2;

    /**
     * Both stay null until init gets a config with a non-empty app id, and every public entry
     * checks them before using the SDK.
     */
    private ADConfig mConfig;
    private TTAdNative mAdNative;
    /**
     * Read only in onAdClose: when true and a preload id is known, closing a video starts the next
     * preload.
     */
    private boolean cacheEnable = false;

    /**
     * A video that has loaded and not been shown yet.
     */
    private TTRewardVideoAd mLoadedAd;
    /**
     * True from the request in load until onError or onRewardVideoAdLoad, and it blocks a second
     * request meanwhile.
     */
    private boolean mLoading = false;
    /**
     * Whether the running load reports its outcome to the page; a notifying call that arrives
     * during a silent preload sets it, so the preload's result is announced instead of a second
     * request being sent.
     */
    private boolean mNotifyPending = false;
    /**
     * The first preload's id; the reload after a close uses it.
     */
    private String prePosId;
    /**
     * Context of the most recent load, reused by onAdClose for the follow-up preload.
     */
    private Context mContext;
    /**
     * Set in onAdShow; the click, close and complete records measure their seconds from it.
     */
    private long startTime;

    @Override
    public void init(Context context, ADConfig config) {
        if (null == config || TextUtils.isEmpty(config.getCsjAppId())) {
            return;
        }
        mConfig = config;
        mAdNative = TTAdSdk.getAdManager().createAdNative(context);
        EmarLogger.i(TAG, "initCSJ 成功");
    }

    @Override
    public void setCacheEnable(boolean isCacheEnable) {
        this.cacheEnable = isCacheEnable;
    }

    @Override
    public void loadRewardVideoAD(Activity activity, String posId, boolean isPlay) {
        // Uninitialised: the page gets no-ad event 5 and web event 0, and a status 11 record is
        // logged, instead of a crash.
        if (null == mConfig || null == mAdNative) {
            EmarLogger.e(TAG, "穿山甲未成功初始化");
            ListenerManager.getInstance().postNoADEvent(PLATFORM, 5);
            ListenerManager.getInstance().postWebEvent(PLATFORM, 0);
            uploadLog(new UploadInfoBean.Builder().setVideoStatus(11));
            return;
        }
        mContext = activity;
        // A waiting video is either played or announced as ready; no request is sent in either
        // case.
        if (mLoadedAd != null) {
            if (isPlay) {
                showAD(activity, mLoadedAd);
            } else {
                // A ready video answers at once.
                ListenerManager.getInstance().postNoADEvent(PLATFORM, 0);
                ListenerManager.getInstance().postWebEvent(PLATFORM, 2);
            }
            return;
        }
        // With no video yet, load with notify on: success sends events 0/2, failure 7/0; even with
        // isPlay true nothing plays after this load.
        load(activity, posId, true);
    }

    @Override
    public void loadVideoADPre(Context context, String prepareId) {
        // Skips when uninitialised or when a video is already waiting to be shown.
        if (null == mConfig || null == mAdNative || mLoadedAd != null) {
            return;
        }
        // The first non-empty id sticks: preloading "A" and then "B" requests "A" both times.
        if (TextUtils.isEmpty(prePosId)) {
            prePosId = prepareId;
        }
        mContext = context;
        load(context, prePosId, false);
    }

    /**
     * @param notify whether the page hears of the load's outcome
     */
    private void load(Context context, String posId, final boolean notify) {
        // A second request is never sent while one is running; a notifying caller only flags the
        // running one to report, and a silent caller leaves the flag as it is.
        if (mLoading) {
            if (notify) {
                mNotifyPending = true;
            }
            return;
        }
        mLoading = true;
        // Assigned, not combined: a fresh request reports to the page only if this caller asked.
        mNotifyPending = notify;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                EmarLogger.e(TAG, "onError, code:" + code + ",msg:" + message);
                mLoading = false;
                // Failure is logged with status 10 whether or not the page is told.
                if (mNotifyPending) {
                    ListenerManager.getInstance().postNoADEvent(PLATFORM, 7);
                    ListenerManager.getInstance().postWebEvent(PLATFORM, 0);
                }
                uploadLog(new UploadInfoBean.Builder()
                        .setVideoStatus(10)
                        .setVideoPlayError("code:" + code + ",msg:" + message));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                EmarLogger.i(TAG, "onRewardVideoAdLoad");
                mLoading = false;
                // Held until showAD takes it.
                mLoadedAd = ad;
                if (mNotifyPending) {
                    ListenerManager.getInstance().postNoADEvent(PLATFORM, 0);
                    ListenerManager.getInstance().postWebEvent(PLATFORM, 2);
                }
                uploadLog(new UploadInfoBean.Builder().setVideoStatus(2));
            }

            @Override
            public void onRewardVideoCached() {
                EmarLogger.i(TAG, "onRewardVideoCached");
                uploadLog(new UploadInfoBean.Builder().setVideoStatus(3));
            }
        });
        uploadLog(new UploadInfoBean.Builder().setVideoStatus(1));
    }

    private void showAD(Activity activity, TTRewardVideoAd ad) {
        // A video plays once.
        mLoadedAd = null;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                EmarLogger.i(TAG, "onAdShow");
                startTime = System.currentTimeMillis();
                ListenerManager.getInstance().postNoADEvent(PLATFORM, 1);
                uploadLog(new UploadInfoBean.Builder().setVideoStatus(4));
            }

            @Override
            public void onAdVideoBarClick() {
                EmarLogger.i(TAG, "onAdVideoBarClick");
                ListenerManager.getInstance().postNoADEvent(PLATFORM, 6);
                uploadLog(new UploadInfoBean.Builder()
                        .setVideoStatus(7)
                        .setVideoDuration(elapsedSeconds()));
            }

            @Override
            public void onAdClose() {
                EmarLogger.i(TAG, "onAdClose");
                ListenerManager.getInstance().postNoADEvent(PLATFORM, 4);
                ListenerManager.getInstance().postWebEvent(PLATFORM, 1);
                uploadLog(new UploadInfoBean.Builder()
                        .setVideoStatus(9)
                        .setVideoDuration(elapsedSeconds()));
                // Needs the cache on and an id from an earlier loadVideoADPre; the preload runs
                // with the context of the latest load.
                if (cacheEnable && !TextUtils.isEmpty(prePosId)) {
                    loadVideoADPre(mContext, prePosId);
                }
            }

            @Override
            public void onVideoComplete() {
                EmarLogger.i(TAG, "onVideoComplete");
                ListenerManager.getInstance().postNoADEvent(PLATFORM, 3);
                uploadLog(new UploadInfoBean.Builder()
                        .setVideoStatus(8)
                        .setVideoOverTime(System.currentTimeMillis() + "")
                        .setVideoTotalTime(elapsedSeconds()));
            }

            @Override
            public void onVideoError() {
                EmarLogger.e(TAG, "onVideoError");
                ListenerManager.getInstance().postNoADEvent(PLATFORM, 7);
                ListenerManager.getInstance().postWebEvent(PLATFORM, 0);
                uploadLog(new UploadInfoBean.Builder()
                        .setVideoStatus(10)
                        .setVideoPlayError("video error"));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                EmarLogger.i(TAG, "onRewardVerify:" + rewardVerify);
                // An unverified reward sends no event and writes no record.
                if (!rewardVerify) {
                    return;
                }
                ListenerManager.getInstance().postNoADEvent(PLATFORM, 2);
                ListenerManager.getInstance().postWebEvent(PLATFORM, 3);
                uploadLog(new UploadInfoBean.Builder().setVideoStatus(6));
            }

            @Override
            public void onSkippedVideo() {
                EmarLogger.i(TAG, "onSkippedVideo");
            }
        });
        ad.showRewardVideoAd(activity);
    }

    /**
     * Whole seconds since onAdShow, truncated: 2999 ms gives "1" and 3000 ms gives "3".
     */
    private String elapsedSeconds() {
        return String.valueOf((System.currentTimeMillis() - startTime) / 1000);
    }

    private void uploadLog(UploadInfoBean.Builder builder) {
        // Every record is stamped with the platform, the current time in ms and the log type of
        // ADManager's current ad type, e.g. 1 gives "splash".
        UniversalNetUtil.uploadLog(builder
                .setVideoDockingMedia(PLATFORM)
                .setClickTime(System.currentTimeMillis() + "")
                .setSdkLogType(ADUtils.getADType(ADManager.getInstance().getCurrentAdType()))
                .create());
    }
}
