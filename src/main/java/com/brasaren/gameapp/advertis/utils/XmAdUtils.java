/*
 * Loads Xm SDK ads for one caller: splash ads shown in a given container, feed ads placed into
 * mView, and video ads handed to ADVideoActivity. init registers the context with XmAdsManager,
 * then LoadAd picks an SDK mode from the ad name and chooses the loader by ad type. The splash and
 * feed loaders each install their own handler on XmAdsManager with setCallback, and it switches on
 * the result code and the message text.
 */
package com.brasaren.gameapp.advertis.utils;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.xunmeng.xmads.XmAdsManager;
import com.xunmeng.xmads.adbean.XMFeedAd;
import com.xunmeng.xmads.inter.XMGetInfoCallback;
import com.brasaren.gameapp.advertis.AdLoadFailUtils;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.ui.csj.ADVideoActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes Xm SDK splash, feed and video ads to one listener and container. On ON_DESTROY the
 * latest instance clears the static reference and replaces the SDK callback with an empty one.
 */
public class XmAdUtils implements LifecycleObserver {
    /**
     * Holds the most recently created object, which onDestroy compares against itself.
     */
    private static XmAdUtils instance;
    private String userId;
    private Context mContext;
    private static final String TAG = "XmAdUtils";
    private SimpleAdListener adListener;

    /**
     * Replaced by the SDK's list on each "feed loaded" event.
     */
    List<XMFeedAd> xmFeedAdList = new ArrayList<>();
    private XMFeedAd nativeExpressADView;

    private int adType;
    private String mCodeId;
    /**
     * Mode string passed to every SDK call: ad name 5 sets "ks", 6 sets an empty string, and any
     * other name leaves the earlier value, which is null on a new object.
     */
    private String mSelMode;
    private ViewGroup mView;
    private int adName;
    private int adWidth, adHeight;
    private boolean isAdFullWidth, isAdAutoHeight;
    private boolean isPreloadVideo;

    private XmAdUtils() {
    }

    /**
     * Each call builds a new object and makes it the static instance.
     */
    public static XmAdUtils getInstance() {
        instance = new XmAdUtils();
        return instance;
    }

    public <V extends View, T> void init(Context context, int getAdName, int type, String codeId, View view, V videoView, T width, SimpleAdListener listener) {
        this.mContext = context;
        this.userId = AppLoginControl.getMemId();
        this.adType = type;

        // The init result is only logged; LoadAd runs right after without waiting for it.
        XmAdsManager.getInstance().initActivity(mContext, new XMGetInfoCallback() {
            @Override
            public void callResult(int code, String msg) {
                Log.e(TAG, msg + ":" + code);
            }
        });
        LoadAd(getAdName, type, codeId, view, videoView, width, listener);
    }

    private <V extends View, T> void LoadAd(int getAdName, int type, String codeId, View view, V extraView, T extra, SimpleAdListener adListener) {
        this.mCodeId = codeId;
        mView = (ViewGroup) view;
        this.adName = getAdName;
        this.adListener = adListener;
        // The mode is chosen before the type switch because the splash and feed loaders read it.
        switch (getAdName) {
            case 5:
                mSelMode = "ks";
                break;
            case 6:
                mSelMode = "";
                break;
        }
        switch (type) {
            case 1://启动页广告
                loadSplashAds(mCodeId, mSelMode, (ViewGroup) view);
                break;
            case 3://video视频广告
                // extra must be an Integer for type 3; a null extra throws NullPointerException
                // when it is unboxed to the int parameter.
                loadVideoAds((Integer) extra);
                break;
            case 4://Banner广告
                break;
            case 5://信息流广告
                loadFeedList();
                break;
            case 6:
                break;
            case 7:
            case 9://积分墙广告
                break;
        }

    }

    public void addAdListener(SimpleAdListener adListener) {
        this.adListener = adListener;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // A later instance may own the SDK callback by now, so only the latest one clears it.
        if (instance == this) {
            instance = null;
            XmAdsManager.getInstance().setCallback((code, msg, holder) -> {
            });
        }
    }

    public void loadSplashAds(String codeId, String mSelMode, ViewGroup mSplashContainer) {
        XmAdsManager.getInstance().loadSplashAds(codeId, mSelMode, (Activity) mContext, mSplashContainer, "ext");
        // Code 1 sends msg to onError. Code 0 messages other than the four listed are only logged,
        // and the handler captures this load's mode and container.
        XmAdsManager.getInstance().setCallback((code, msg, holder) -> {
            //code 为1 ,为错误编码   0为正常编码
            //开屏页回调  onADLoaded 素材返回后主动显示   showSplashAds()
            //splash onAdShowStart广告展示了
            //splash onSkippedAd广告被跳过了
            //splash onAdShowEnd广告正常结束了
            Log.e(TAG, msg + ":" + code);
            if (code == 1) {
                if (adListener != null)
                    adListener.onError(msg);
            } else {
                switch (msg) {
                    case "splash onADLoaded":
                        // The splash is shown only once its content has loaded, and this cast
                        // needs mContext to be a FragmentActivity.
                        XmAdsManager.getInstance().showSplashAds(mSelMode, (FragmentActivity) mContext, mSplashContainer);
                        break;
                    case "splash onAdShowStart":
                        if (adListener != null)
                            adListener.onADShow("success");
                        break;
                    case "splash onAdShowEnd":
                        if (adListener != null)
                            adListener.onAdEnd("onAdShowEnd");
                        break;
                    case "splash onSkippedAd":
                        if (adListener != null)
                            adListener.onADClicked("close");
                        break;
                }
            }
        });
    }

    /**
     * The video plays in ADVideoActivity, so the result comes back through the calling activity's
     * onActivityResult with this requestCode; mContext must be an AppCompatActivity.
     */
    public void loadVideoAds(int requestCode) {
        Log.i(TAG, requestCode + "requestCode");
        Intent intent = new Intent(mContext, ADVideoActivity.class);
        intent.putExtra("codeId", mCodeId);
        intent.putExtra("adName", adName);
        ((AppCompatActivity) mContext).startActivityForResult(intent, requestCode);
    }


    //加载广告
    public void loadFeedList() {
        ADSize mAdSize = getMyADSize();
        // Requests 3 feed ads sized to the container's current pixel width, which is 0 before the
        // container has been laid out; mView must be non-null here.
        XmAdsManager.getInstance().loadFeedInfoAd(mCodeId, mSelMode, (Activity) mContext, 3, mView.getWidth(), "extra");
        XmAdsManager.getInstance().setCallback((code, msg, holder) -> {
            Log.e(TAG, msg + ":" + code);
            if (code == 0) {
                switch (msg) {
                    case "feed loaded":
                        // A load event without a holder is dropped without notifying the listener.
                        if (holder == null) return;
                        xmFeedAdList = (List<XMFeedAd>) holder.getAdObj();
                        if (mView.getVisibility() != View.VISIBLE)
                            mView.setVisibility(View.VISIBLE);
                        if (mView.getChildCount() > 0)
                            mView.removeAllViews();
                        // Only the first ad is shown; an empty list would throw
                        // IndexOutOfBoundsException here.
                        nativeExpressADView = xmFeedAdList.get(0);
                        View nativeExpressView = nativeExpressADView.getAdView(mContext);
                        // The view is attached only when it exists and has no parent, because
                        // addView rejects a child that already has one.
                        if (nativeExpressView != null && nativeExpressView.getParent() == null) {
                            mView.removeAllViews();
                            mView.addView(nativeExpressView);
                        }
                        for (XMFeedAd ad : xmFeedAdList) {

                        }
                        if (adListener != null) {
                            adListener.onADShow("success");
                        }

                        break;
                }
            } else if (code == 1) {
                if (adListener != null) {
                    adListener.onError("加载失败");
                }
                // On failure the listener hears first, then the container is handed to
                // AdLoadFailUtils.loadAd with the ad type when it is non-null.
                if (mView != null)
                    AdLoadFailUtils.loadAd(mContext, adType, mView);
            }
        });
    }

    /**
     * Both flags are set true on entry, so the result is always FULL_WIDTH by AUTO_HEIGHT and
     * adWidth and adHeight are never read.
     */
    private ADSize getMyADSize() {
        isAdFullWidth = true;
        isAdAutoHeight = true;
        int mWidth = 0, mHeight = 0;
        if (isAdFullWidth) {
            mWidth = ADSize.FULL_WIDTH;
        } else {
            mWidth = adWidth;
        }
        if (isAdAutoHeight) {
            mHeight = ADSize.AUTO_HEIGHT;
        } else {
            mHeight = adHeight;
        }
        return new ADSize(mWidth, mHeight);

    }
}
