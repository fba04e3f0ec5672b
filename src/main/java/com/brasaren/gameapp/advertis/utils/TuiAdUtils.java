/*
 * Loads ads of several formats through the Fox ad SDK for one caller and passes their events on to
 * a SimpleAdListener. The caller gets an object from getInstance and calls init, which stores the
 * context, member id and ad type; LoadAd then stores the code id, container and listener and picks
 * the splash, banner, feed or wall loader by type. The other public loaders read the code id,
 * context and user id stored by init, so init has to run before them. Each loader keeps its SDK
 * object in a field so the ON_DESTROY handler can release it.
 */
package com.brasaren.gameapp.advertis.utils;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.base.util.FoxBaseGsonUtil;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.lechuan.midunovel.view.FoxSize;
import com.lechuan.midunovel.view.FoxStreamerView;
import com.lechuan.midunovel.view.FoxTbScreen;
import com.lechuan.midunovel.view.FoxWallView;
import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;
import com.lechuan.midunovel.view.holder.FoxSplashAd;
import com.lechuan.midunovel.view.holder.FoxTempletInfoFeedHolder;
import com.lechuan.midunovel.view.holder.FoxTextLintAd;
import com.lechuan.midunovel.view.interfaces.FoxTextLinkHolder;
import com.lechuan.midunovel.view.video.bean.FoxResponseBean;
import com.brasaren.gameapp.advertis.AdLoadFailUtils;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.List;
import java.util.Random;

/**
 * Being a LifecycleObserver, an object registered with a Lifecycle has onDestroy run at
 * ON_DESTROY; an unregistered object keeps its SDK objects until onDestroy is called by hand.
 */
public class TuiAdUtils implements LifecycleObserver {
    /**
     * Holds only the most recently created object, because getInstance overwrites it on every
     * call.
     */
    private static TuiAdUtils instance;
    private String userId;
    private Context mContext;
    private static final String TAG = "TuiAdUtils";
    private SimpleAdListener adListener;

    /**
     * SDK objects kept for onDestroy; each stays null until its loader runs, and onDestroy skips
     * the null ones.
     */
    private FoxCustomerTm mOxCustomerTm;
    private FoxWallView mOxWallView;
    private FoxNativeSplashHolder foxNativeSplashHolder;
    private FoxTempletInfoFeedHolder mFoxTempletInfoFeedHolder;
    private FoxStreamerView foxStreamerView;
    private FoxTbScreen mTMItAd;
    private FoxTextLinkHolder nativeInfoHolder;

    /**
     * Ad type from init, passed to AdLoadFailUtils.loadAd when the feed load fails or comes back
     * empty.
     */
    private int adType;
    /**
     * Slot id kept as text; each loader runs it through Integer.parseInt, which throws
     * NumberFormatException if it is null or not a whole number, for example "12a".
     */
    private String mCodeId;
    /**
     * Container from the LoadAd view argument; the feed success path uses it without a null check.
     */
    private ViewGroup mView;
    private int adName;
    private int imageWidth = 0, imageHeight = 0;

    private TuiAdUtils() {
    }

    /**
     * Each call builds a new object and makes it the static instance, so two callers never share
     * fields or listeners.
     */
    public static TuiAdUtils getInstance() {
        instance = new TuiAdUtils();
        return instance;
    }

    /**
     * videoView is handed on as LoadAd's extraView, and width as extra, which only the banner
     * branch reads. The member id is read once here, so a login change afterwards is not seen by
     * the loaders that use userId.
     */
    public <V extends View, T> void init(Context context, int getAdName, int type, String codeId, View view, V videoView, T width, SimpleAdListener listener) {
        this.mContext = context;
        this.userId = AppLoginControl.getMemId();
        this.adType = type;
        LoadAd(getAdName, type, codeId, view, videoView, width, listener);
    }

    private <V extends View, T> void LoadAd(int getAdName, int type, String codeId, View view, V extraView, T extra, SimpleAdListener adListener) {
        this.mCodeId = codeId;
        // A non-null view that is not a ViewGroup throws ClassCastException here, before any
        // loader runs; a null view passes.
        mView = (ViewGroup) view;
        this.adName = getAdName;
        this.adListener = adListener;
        // Types 3 and 6, and any value without a case, store the fields but load nothing. Type 7
        // falls through to the wall branch of type 9.
        switch (type) {
            case 1://启动页广告
                loadSplashAds(codeId);
                break;
            case 3://video视频广告
                break;
            case 4://Banner广告
                // extra must be a FoxSize for type 4, or the cast throws ClassCastException; a
                // null extra reaches the FoxStreamerView constructor as null.
                loadBannersAds((ViewGroup) view, (FoxSize) extra);
                break;
            case 5://信息流广告
                loadInfoAds();
                break;
            case 6:
                break;
            case 7:
            case 9://积分墙广告
                // For types 7 and 9 the view must be a FoxWallView; a null view skips the load
                // without telling the listener.
                if (view != null)
                    loadDobbedAds((FoxWallView) view);
                break;
        }

    }

    /**
     * Every callback reads adListener when it fires rather than when its load started, so
     * replacing it here redirects the events of loads already in progress.
     */
    public void addAdListener(SimpleAdListener adListener) {
        this.adListener = adListener;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // A newer object from getInstance keeps its static reference; only the latest object
        // clears it.
        if (instance == this)
            instance = null;
        // Releases every SDK object a loader created; the FoxStreamerView passed to loadBannerAds
        // is not stored, so it is not released here.
        if (foxNativeSplashHolder != null)
            foxNativeSplashHolder.destroy();  // 资源释放
        if (mFoxTempletInfoFeedHolder != null)
            mFoxTempletInfoFeedHolder.destroy();  // 资源释放
        if (foxStreamerView != null)
            foxStreamerView.destroy();  // 资源释放
        if (mTMItAd != null)
            mTMItAd.destroy();  // 资源释放
        if (mOxWallView != null)
            mOxWallView.destroy();  // 资源释放
        if (nativeInfoHolder != null)
            nativeInfoHolder.destroy();  // 资源释放
        if (mOxCustomerTm != null)
            mOxCustomerTm.destroy();  // 资源释放
    }

    /**
     * Unlike the other loaders this one takes the code id as a parameter and reads the member id
     * fresh, so it works without mCodeId or userId being set.
     */
    public void loadSplashAds(String codeId) {
        foxNativeSplashHolder = FoxNativeAdHelper.getNativeSplashHolder();
        foxNativeSplashHolder.loadSplashAd(Integer.parseInt(codeId), AppLoginControl.getMemId(),
                new FoxNativeSplashHolder.LoadSplashAdListener() {

                    @Override
                    public void onError(String s) {
                        Log.e(TAG, "启动页onError()" + s);
                        if (adListener != null)
                            adListener.onError(s);
                    }

                    @Override
                    public void splashAdSuccess(FoxSplashAd foxSplashAd) {
                        Log.e(TAG, "启动页splashAdSuccess()" + foxSplashAd.toString());
                        if (adListener != null)
                            adListener.onADShow(foxSplashAd);
                    }

                    @Override
                    public void onTimeOut() {
                        Log.e(TAG, "启动页onTimeOut()");
                        // A timeout is reported as the end of the ad, not as an error.
                        if (adListener != null)
                            adListener.onAdEnd("timeOut");
                    }

                    @Override
                    public void onReceiveAd() {
                        Log.e(TAG, "启动页onReceiveAd()");
                        if (adListener != null)
                            adListener.onADShow("success");
                    }

                    @Override
                    public void onFailedToReceiveAd() {
                        // Only logged; the listener hears about failure through onError or
                        // onLoadFailed.
                        Log.e(TAG, "onFailedToReceiveAd()");
                    }

                    @Override
                    public void onLoadFailed() {
                        Log.e(TAG, "启动页onLoadFailed()");
                        if (adListener != null)
                            adListener.onError("failed");
                    }

                    @Override
                    public void onCloseClick() {
                        if (adListener != null)
                            adListener.onADClicked("close");
                    }

                    @Override
                    public void onAdClick() {
                        if (adListener != null)
                            adListener.onADClicked("click");
                    }

                    @Override
                    public void onAdExposure() {
                        Log.e(TAG, "启动页onAdExposure()");
                    }

                    @Override
                    public void onAdActivityClose(String s) {
                        Log.e(TAG, "启动页onAdActivityClose()" + s);
                    }
                });
    }

    /**
     * The banner is attached to the view argument when one is given. Its listener forwards
     * receive, failure and click events to adListener.
     */
    public void loadBannersAds(ViewGroup view, FoxSize foxSize) {
        // The view is built on mContext, so init must have run; the code id and user id read
        // further down also come from init.
        foxStreamerView = new FoxStreamerView(mContext, foxSize);
        if (view != null)
            view.addView(foxStreamerView);
        foxStreamerView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                Log.d(TAG, "onReceiveAd");
                if (adListener != null)
                    adListener.onADShow("success");
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(TAG, "onFailedToReceiveAd");
            }

            @Override
            public void onLoadFailed() {
                Log.d(TAG, "onLoadFailed");
                if (adListener != null)
                    adListener.onError("failed");
            }

            @Override
            public void onCloseClick() {
                Log.d(TAG, "onCloseClick");
                if (adListener != null)
                    adListener.onADClicked("close");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onClick");
                if (adListener != null)
                    adListener.onADClicked("click");
            }

            @Override
            public void onAdExposure() {
                Log.d(TAG, "onAdExposure");
            }

            @Override
            public void onAdActivityClose(String message) {
                Log.d(TAG, "onAdActivityClose" + message);
            }
        });
        // The listener is attached before loadAd so that no early callback is missed.
        foxStreamerView.loadAd(Integer.parseInt(mCodeId), userId);
    }

    public void loadInfoAds() {
        mFoxTempletInfoFeedHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        // mContext must be an Activity here, or the cast throws ClassCastException.
        mFoxTempletInfoFeedHolder.loadInfoAd((Activity) mContext, Integer.parseInt(mCodeId), userId, new FoxTempletInfoFeedHolder.LoadInfoAdListener() {

            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> infoAdList) {
                Log.e(TAG, "infoAdSuccess()");
                // An empty result takes the same fallback and error path as onError. This guard
                // also keeps nextInt below from receiving 0, which would throw
                // IllegalArgumentException.
                if (FoxBaseCommonUtils.isEmpty(infoAdList)) {
                    AdLoadFailUtils.loadAd(mContext, adType, mView);
                    if (adListener != null)
                        adListener.onError("empty");
                    return;
                }
                if (adListener != null)
                    adListener.onADShow("success");
                Random rand = new Random();
                // nextInt(size) already gives a value from 0 to size - 1, so the modulo by size +
                // 1 leaves it unchanged: with 3 ads nextInt returns 0, 1 or 2 and each value mod 4
                // is itself. One ad is picked at random.
                int item = rand.nextInt(infoAdList.size()) % (infoAdList.size() + 1);
                IFoxTempletInfoFeedAd iFoxTempletInfoFeedAd = infoAdList.get(item);
                // An ad view can be attached to only one parent, and addView throws
                // IllegalStateException otherwise, so the view is detached from its earlier parent
                // first.
                if (iFoxTempletInfoFeedAd.getView().getParent() instanceof ViewGroup) {
                    ((ViewGroup) iFoxTempletInfoFeedAd.getView().getParent()).removeView(iFoxTempletInfoFeedAd.getView());
                }
                // Clears earlier ad or fallback content so the container holds only the chosen ad.
                mView.removeAllViews();
                mView.addView(iFoxTempletInfoFeedAd.getView());
            }

            @Override
            public void onReceiveAd() {
                Log.e(TAG, "onReceiveAd()");
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.e(TAG, "onFailedToReceiveAd()");
            }

            @Override
            public void onLoadFailed() {
                Log.e(TAG, "onLoadFailed()");
            }

            @Override
            public void onCloseClick() {
                Log.e(TAG, "onCloseClick()");
            }

            @Override
            public void onError(String s) {
                Log.e(TAG, "error:" + s);
                // The fallback content is loaded into the same container before the listener hears
                // of the error.
                AdLoadFailUtils.loadAd(mContext, adType, mView);
                if (adListener != null)
                    adListener.onError(s);
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "onAdClick()");
            }

            @Override
            public void onAdExposure() {
                Log.e(TAG, "onAdExposure()");
            }

            @Override
            public void onAdActivityClose(String message) {
                Log.e(TAG, "onAdActivityClose()=回调内容：" + message);
                if (!FoxBaseCommonUtils.isEmpty(message)) {

                }
            }
        });
    }

    /**
     * mContext must be an Activity. Every callback here only logs, so nothing reaches adListener.
     */
    public void loadTableScreenAds() {
        mTMItAd = new FoxTbScreen((Activity) mContext);
        mTMItAd.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                Log.d(TAG, "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(TAG, "onFailedToReceiveAd");
            }

            @Override
            public void onLoadFailed() {
                Log.d(TAG, "onLoadFailed");
            }

            @Override
            public void onCloseClick() {
                Log.d(TAG, "onCloseClick");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdExposure() {
                Log.d(TAG, "onAdExposure");
            }

            @Override
            public void onAdActivityClose(String message) {
                Log.d(TAG, "onAdActivityClose" + message);
                if (!FoxBaseCommonUtils.isEmpty(message)) {

                }
            }
        });
        mTMItAd.loadAd(Integer.parseInt(mCodeId), userId);
    }

    /**
     * The view is neither stored nor added to a container, so onDestroy does not release it; the
     * callbacks only log. mCodeId and userId must already be set by init.
     */
    public void loadBannerAds(FoxStreamerView foxStreamerView) {
        foxStreamerView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                Log.d(TAG, "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(TAG, "onFailedToReceiveAd");
            }

            @Override
            public void onLoadFailed() {
                Log.d(TAG, "onLoadFailed");
            }

            @Override
            public void onCloseClick() {
                Log.d(TAG, "onCloseClick");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdExposure() {
                Log.d(TAG, "onExposure");
            }

            @Override
            public void onAdActivityClose(String message) {
                Log.d(TAG, "onAdActivityClose" + message);
                if (!FoxBaseCommonUtils.isEmpty(message)) {

                }
            }
        });
        foxStreamerView.loadAd(Integer.parseInt(mCodeId), userId);
    }

    public void loadDobbedAds(FoxWallView foxWallView) {
        // Stored so that onDestroy releases the wall; its callbacks only log and do not reach
        // adListener.
        mOxWallView = foxWallView;
        mOxWallView.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                Log.d(TAG, "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(TAG, "onFailedToReceiveAd");
            }

            @Override
            public void onLoadFailed() {
                Log.d(TAG, "onLoadFailed");
            }

            @Override
            public void onCloseClick() {
                Log.d(TAG, "onCloseClick");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdExposure() {
                Log.d(TAG, "onAdExposure");
            }

            @Override
            public void onAdActivityClose(String message) {
                Log.d(TAG, "onAdActivityClose" + message);
                if (!FoxBaseCommonUtils.isEmpty(message)) {

                }
            }
        });
        mOxWallView.loadAd(Integer.parseInt(mCodeId), userId);
    }


    public void loadTextLinkAd() {
        nativeInfoHolder = FoxNativeAdHelper.getFoxTextLinkHolder();
        // The request is made with the Activity context, but every callback is empty, so no result
        // or error reaches adListener.
        nativeInfoHolder.loadInfoAd((Activity) mContext, Integer.parseInt(mCodeId), userId, new FoxTextLinkHolder.LoadInfoAdListener() {
            @Override
            public void infoAdSuccess(FoxTextLintAd foxTextLintAd) {

            }

            @Override
            public void onReceiveAd() {

            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdActivityClose(String s) {

            }
        });
    }

    public void loadCustomAd() {
        // Uses a FoxNsTmListener, which has fewer callbacks than FoxListener; none of them reach
        // adListener.
        mOxCustomerTm = new FoxCustomerTm(mContext);
        mOxCustomerTm.setAdListener(new FoxNsTmListener() {
            @Override
            public void onReceiveAd(String data) {
                Log.d(TAG, "onReceiveAd:" + data);
                if (!FoxBaseCommonUtils.isEmpty(data)) {
                    // Non-empty data is parsed into a FoxResponseBean.DataBean and adExposed is
                    // then called on the same holder; empty data gets no more than the log line.
                    FoxResponseBean.DataBean dataBean = FoxBaseGsonUtil.GsonToBean(data, FoxResponseBean.DataBean.class);
                    mOxCustomerTm.adExposed();
                }
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(TAG, "onFailedToReceiveAd");
            }

            @Override
            public void onAdActivityClose(String msg) {
                Log.d(TAG, "onAdActivityClose" + msg);
                if (!FoxBaseCommonUtils.isEmpty(msg)) {
                    // A non-empty close message is shown to the user as a short toast.
                    ToastUtils.showShort(msg);
                }
            }
        });
        mOxCustomerTm.loadAd(Integer.parseInt(mCodeId), userId);
    }

}
