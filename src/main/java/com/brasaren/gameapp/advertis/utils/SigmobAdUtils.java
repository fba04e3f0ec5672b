/*
 * Loads a Sigmob splash ad, or opens the reward-video activity, for the caller. getInstance builds
 * a new object and also stores it in a static field. init reads the member id and then calls
 * LoadAd, which saves the code id, container, ad name and listener and dispatches type 1 to the
 * splash loader and type 3 to the video activity. Splash events are reported through the single
 * SimpleAdListener. isLoadAndShow, which starts true and is never changed in this class, decides
 * whether the SDK loads and shows at once or only loads.
 */
package com.brasaren.gameapp.advertis.utils;

import android.app.Activity;
import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.ui.csj.ADVideoActivity;
import com.brasaren.gameapp.util.AppLoginControl;

/**
 * Sigmob 广告 工具类
 *
 */
public class SigmobAdUtils implements LifecycleObserver {

    private static final String TAG = "SigmobAdUtils";

    private SigmobAdUtils() {
    }

    /**
     * Holds only the most recently created object; earlier objects keep working on their own.
     */
    private static SigmobAdUtils instance;
    private Context mContext;
    private String mCodeId;
    private String userId;
    private ViewGroup mView;
    private int adName;
    private int adType;


    public static SigmobAdUtils getInstance() {
        instance = new SigmobAdUtils();
        return instance;
    }

    /**
     * Must run before any loader, since the loaders read the context and code id that it stores.
     */
    public <V extends View, T> void init(Context context, int adName, int adType, String codeId, View relativeLayout, V v, T extra, SimpleAdListener listener) {
        this.mContext = context;
        userId = AppLoginControl.getMemId();
        this.adType = adType;
        LoadAd(adName, adType, codeId, relativeLayout, v, extra, listener);
    }


    /**
     * @param adType         广告类型  1 开屏  3 激励视频
     * @param codeId         广告加载  对应的 广告id
     * @param extra          激励视频 为 requestCode
     */
    private <V extends View, T> void LoadAd(int adName, int adType, String codeId, View relativeLayout, V v, T extra, SimpleAdListener listener) {
        this.mCodeId = codeId;
        // The cast applies to both types, so the container must be a ViewGroup or null.
        this.mView = (ViewGroup) relativeLayout;
        this.adName = adName;
        this.adListener = listener;
        // Any type other than 1 or 3 does nothing and never calls the listener.
        switch (adType) {
            case 1://开屏 广告
                loadSplashAds(codeId);
                break;
            case 3://先触发广告 再播放视频
                // extra must be a non-null Integer request code.
                loadVideoAds((Integer) extra);
                break;
        }

    }


    private SimpleAdListener adListener;

    public void addAdListener(SimpleAdListener listener) {
        this.adListener = listener;
    }


    /***
     * 加载开屏广告
     */
    public void loadSplashAds(String codeId) {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(codeId, null, null);
        splashAdRequest.setDisableAutoHideAd(true);
        splashAdRequest.setFetchDelay(5);//超时时间
        splashAdRequest.setAppTitle(null);//客户端 app title
        splashAdRequest.setAppDesc(null);//客户端描述

        // The context must be an Activity. The listener reads mWindSplashAD, which is assigned by
        // this statement.
        mWindSplashAD = new WindSplashAD((Activity) mContext, null, splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresent() {
                //广告展示成功
                if (!isLoadAndShow) {
                    if (mWindSplashAD.isReady()) {
                        mWindSplashAD.showAd();
                    }
                }
            }

            @Override
            public void onSplashAdSuccessLoad() {
                //广告加载成功
                if (adListener != null) {
                    // Success is reported on load, before the ad is shown.
                    adListener.onADShow("加载成功");
                }
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                if (adListener != null) {
                    adListener.onError(s);

                }
            }

            @Override
            public void onSplashAdClicked() {
                if (adListener != null) {
                    // A click and a close both report onAdEnd, told apart only by the string.
                    adListener.onAdEnd("onclick");
                }
            }

            @Override
            public void onSplashClosed() {
                if (adListener != null) {
                    adListener.onAdEnd("cloased");
                }
            }
        });

        // With the default true, a single call both fetches and displays the splash.
        if (isLoadAndShow) {
            mWindSplashAD.loadAdAndShow();
        } else {
            mWindSplashAD.loadAdOnly();
        }
    }


    /***
     * 跳转 视频页 加载 激励视频 广告
     */

    public void loadVideoAds(int requestCode) {
        // Loads no ad itself; it opens ADVideoActivity with the stored code id and ad name, and
        // the result returns to the calling AppCompatActivity under requestCode.
        Log.i(TAG, requestCode + "requestCode");
        Intent intent = new Intent(mContext, ADVideoActivity.class);
        intent.putExtra("codeId", mCodeId);
        intent.putExtra("adName", adName);
        ((AppCompatActivity) mContext).startActivityForResult(intent, requestCode);
    }

    private boolean isLoadAndShow = true;
    private WindSplashAD mWindSplashAD;
    private WindRewardedVideoAd windRewardedVideoAd;

}
