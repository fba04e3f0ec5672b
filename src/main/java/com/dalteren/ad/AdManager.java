package com.dalteren.ad;

import android.app.Activity;
import android.app.Application;

import com.dalteren.ad.video.AdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Reward videos of the plugin's "api" mode, served by the GDT ad SDK: one video is loaded ahead
 * and played on request. Stages go to the AdListener on the main thread.
 */
public class AdManager {

    public enum AD_STATE {
        AD_STATE_LOAD_END,
        AD_STATE_LOAD_ERROR,
        AD_STATE_PLAY_END,
        AD_STATE_PLAY_ERROR,
        AD_STATE_OPERATE_CLOSE
    }

    private static AdManager _instance;

    private Application mApplication;
    private AdListener mAdListener;
    private RewardVideoAD mRewardVideoAD;
    /**
     * The current video has finished loading and has not been shown.
     */
    private boolean mLoaded;
    /**
     * The current video is playing; an error now is a play error, not a load error.
     */
    private boolean mShowing;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (_instance == null) {
            _instance = new AdManager();
        }
        return _instance;
    }

    public void initApplication(Application application, String adAppId) {
        this.mApplication = application;
        GDTADManager.getInstance().initWith(application, adAppId);
    }

    public void setAdListener(AdListener listener) {
        this.mAdListener = listener;
    }

    /**
     * @return true when a loaded video is already waiting; otherwise one starts loading and
     * onLoad tells how it went.
     */
    public boolean load(String posId) {
        if (mApplication == null) {
            if (mAdListener != null) {
                mAdListener.onLoad(AD_STATE.AD_STATE_LOAD_ERROR, "AdManager is not initialised");
            }
            return false;
        }
        if (mLoaded && mRewardVideoAD != null && !mRewardVideoAD.hasShown()) {
            return true;
        }
        mLoaded = false;
        mShowing = false;
        mRewardVideoAD = new RewardVideoAD(mApplication, posId, new VideoListener());
        mRewardVideoAD.loadAD();
        return false;
    }

    /**
     * Plays the loaded video; without one, onPlay reports an error.
     */
    public void show(Activity activity) {
        if (!mLoaded || mRewardVideoAD == null || mRewardVideoAD.hasShown()) {
            if (mAdListener != null) {
                mAdListener.onPlay(AD_STATE.AD_STATE_PLAY_ERROR, "no video loaded");
            }
            return;
        }
        mLoaded = false;
        mShowing = true;
        mRewardVideoAD.showAD(activity);
    }

    public void destroy() {
        mRewardVideoAD = null;
        mLoaded = false;
        mShowing = false;
        mAdListener = null;
    }

    private class VideoListener implements RewardVideoADListener {

        @Override
        public void onADLoad() {
        }

        @Override
        public void onVideoCached() {
            mLoaded = true;
            if (mAdListener != null) {
                mAdListener.onLoad(AD_STATE.AD_STATE_LOAD_END, "onVideoCached");
            }
        }

        @Override
        public void onADShow() {
        }

        @Override
        public void onADExpose() {
        }

        @Override
        public void onReward() {
            if (mAdListener != null) {
                mAdListener.onPlay(AD_STATE.AD_STATE_PLAY_END, "onReward");
            }
        }

        @Override
        public void onADClick() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onADClose() {
            mShowing = false;
            if (mAdListener != null) {
                mAdListener.onOperate(AD_STATE.AD_STATE_OPERATE_CLOSE, "onADClose");
            }
        }

        @Override
        public void onError(AdError error) {
            String info = error == null ? "" : "code:" + error.getErrorCode() + ",msg:" + error.getErrorMsg();
            if (mAdListener == null) {
                mShowing = false;
                return;
            }
            if (mShowing) {
                mShowing = false;
                mAdListener.onPlay(AD_STATE.AD_STATE_PLAY_ERROR, info);
            } else {
                mAdListener.onLoad(AD_STATE.AD_STATE_LOAD_ERROR, info);
            }
        }
    }
}
