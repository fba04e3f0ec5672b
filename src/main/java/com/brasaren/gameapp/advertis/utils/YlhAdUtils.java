/*
 * Loads and shows ads from the com.qq.e ad SDK for one caller at a time. init stores the context
 * and user id. LoadAd then records the code id, container, name, type and listener in fields and
 * dispatches on the type number to one of four loaders. The splash and feed loaders build SDK
 * objects whose anonymous listeners read those fields later, forward events to the
 * SimpleAdListener and put the returned ad view into the stored container, while rewarded video is
 * handed to ADVideoActivity through startActivityForResult. init must run before any loader
 * because each loader reads mContext, and the video and feed paths need that context to be an
 * AppCompatActivity.
 */
package com.brasaren.gameapp.advertis.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.brasaren.gameapp.advertis.AdLoadFailUtils;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.ui.csj.ADVideoActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.List;

public class YlhAdUtils implements LifecycleObserver {
    /**
     * Replaced on every getInstance call and cleared in onDestroy.
     */
    private static YlhAdUtils instance;
    private Context mContext;
    private int adName;

    private RewardVideoAD rewardVideoAD;
    private SplashAD splashAD;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    private int adHeight,adWidth;
    /**
     * When isPreloadVideo is true, a video feed ad is preloaded and added to mView only in
     * onVideoCached; a non-video ad resets it to false.
     */
    private boolean isPreloadVideo,isAdFullWidth,isAdAutoHeight;
    private String userId,mCodeId,TAG = YlhAdUtils.class.getSimpleName();
    private int adType;
    private SimpleAdListener adListener;
    /**
     * Container set in LoadAd from the caller's view; the feed callbacks clear it, fill it with
     * the ad view, and hide it when the ad closes.
     */
    private ViewGroup mView;

    /**
     * Logs the playback callbacks of a video feed ad, appending the player's state, duration and
     * position; onVideoCached is the only callback that changes the UI, and it completes the
     * display that preloading deferred.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoInit: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            // Adds the field nativeExpressADView, not the callback argument; the two are the same
            // view when the listener was attached in onADLoaded. Clearing the container first
            // keeps a single ad in it.
            if (isPreloadVideo && nativeExpressADView != null) {
                if (mView.getChildCount() > 0) {
                    mView.removeAllViews();
                }
                mView.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoStart: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPause: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoComplete: "
                    + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    private YlhAdUtils() {

    }

    /**
     * 获取实例
     */
    public static YlhAdUtils getInstance() {
        // Each call makes a new object and overwrites the static field, so fields set through init
        // on one returned object are not visible through a later call.
        instance = new YlhAdUtils();
        return instance;
    }

    public <V extends View,T> void init(Context context, int adName, int adType, String mCodeId, View view, V view2, T options, SimpleAdListener listener) {
        // Set before dispatch because every loader reads mContext.
        this.mContext = context;
        userId = AppLoginControl.getMemId();
        LoadAd(adName,adType,mCodeId,view,view2,options,listener);
    }

    private <V extends View,T> void LoadAd(int adName, int adType, String mCodeId, View view, V view2, T options, SimpleAdListener listener) {
        this.mCodeId = mCodeId;
        // The cast runs for every ad type, so view must be a ViewGroup or null, or a
        // ClassCastException is thrown here.
        this.mView = (ViewGroup) view;
        this.adName = adName;
        this.adListener = listener;
        this.adType = adType;
        // Type 1 is splash, 3 rewarded video, 4 banner and 5 native feed; any other number,
        // including 2, loads nothing but leaves the fields set. For type 3, options is the request
        // code and must be a non-null Integer, since unboxing null throws.
        switch (adType){
            case 1:
                loadSplashAds(mCodeId,view,view2,options,listener);
                break;
            case 3:
                loadVideoAds((Integer) options);
                break;
            case 4:
                loadBanner();
                break;
            case 5:
                loadFeedList();
                break;
            default:
                break;
        }
    }

    /**
     * Runs only if this object is registered as an observer of a lifecycle. It destroys the
     * current native ad view and drops the references to the rewarded and native ads, and the
     * static instance.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (rewardVideoAD!=null){
            rewardVideoAD = null;
        }
        if (nativeExpressAD!=null){
            nativeExpressAD=null;
        }
        if (nativeExpressADView != null) {
            // The SDK view is destroyed before the reference is dropped, so it is released rather
            // than just forgotten.
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        instance = null;
    }

    //************************************开屏**************************

    /**
     * 广点通开屏广告
     * @param codeId  广告代码
     * @param bottomView 展示广告的父容器
     * @param adContainer  传给SplashAD的视图，加载前设为可见
     * @param timeOut  广告最大加载时间
     */
    public <V extends View,T> void loadSplashAds(String codeId, View bottomView, V adContainer, T timeOut, SimpleAdListener listener) {
        //广点通加载
        adContainer.setVisibility(View.VISIBLE);
        // The listener reads the adListener field rather than the listener parameter; both hold
        // the same object when called through init. timeOut must be an Integer, because it is cast
        // when the SplashAD is built.
        splashAD = new SplashAD(mContext, adContainer, codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal is reported through onADClicked with the string close, so callers tell
                // it apart from a click only by the argument.
                if (adListener!=null)
                adListener.onADClicked("close");
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, adError.getErrorCode() + "-" + adError.getErrorMsg());
                if (adListener!=null)
                adListener.onError(adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                if (adListener!=null)
                adListener.onADClicked("click");
            }

            @Override
            public void onADTick(long l) {
               // Forwards each tick value to the listener unchanged.
               if (adListener!=null)
                adListener.OnADTimer(l);
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

            }
        },(Integer) timeOut);
        // Fetches the ad and shows it inside bottomView, which must be a ViewGroup.
        splashAD.fetchAndShowIn(((ViewGroup)bottomView));
    }


    //############################################激励视频开始###########################################

    /**
     * 广点通加载激励视频广告
     */
    public void loadVideoAds(int code) {
        Log.i(TAG, code+"requestCode");
        // The code argument becomes the request code, so the result comes back to mContext's
        // onActivityResult with that code; mContext must be an AppCompatActivity. The code id and
        // ad name travel as intent extras.
        Intent intent = new Intent(mContext, ADVideoActivity.class);
        intent.putExtra("codeId", mCodeId);
        intent.putExtra("adName", adName);
        ((AppCompatActivity) mContext).startActivityForResult(intent, code);
    }

    //##############################原生模板2.0开始############################################
    private void loadFeedList() {
        try {
            adWidth = -1;
            adHeight = -2;
            // The size comes from getMyADSize, which yields ADSize(-1, -2).
            nativeExpressAD = new NativeExpressAD(mContext, getMyADSize(), mCodeId,
                    new NativeExpressAD.NativeExpressADListener() {

                        @Override
                        public void onNoAD(AdError adError) {
                            // The fallback loader runs only when the container already holds
                            // views, for example an earlier ad; with an empty container it is
                            // skipped and only the error string reaches the listener.
                            if (mView!=null && mView.getChildCount()>0){
                                AdLoadFailUtils.loadAd(mContext,adType,mView);
                            }
                            if (adListener!=null)
                            adListener.onError("加载失败");
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            Log.i(TAG, "onADLoaded: " + list.size());
                            if (adListener!=null)
                            adListener.onADShow("success");
                            // The earlier ad view is destroyed before the field is overwritten
                            // below, so it is released rather than left alive without a reference.
                            if (nativeExpressADView != null) {
                                nativeExpressADView.destroy();
                            }
                            if (mView.getVisibility() != View.VISIBLE) {
                                mView.setVisibility(View.VISIBLE);
                            }
                            if (mView.getChildCount() > 0) {
                                mView.removeAllViews();
                            }
                            // Only the first view is used; loadAD(1) asks for one, and an empty
                            // list would make get(0) throw.
                            nativeExpressADView = list.get(0);
                            // 2 = 视频类广告
                            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                                nativeExpressADView.setMediaListener(mediaListener);
                                if (isPreloadVideo) {
                                    nativeExpressADView.preloadVideo();
                                }
                            } else {
                                isPreloadVideo = false;
                            }
                            // Non-preloaded ads are added and rendered at once; a preloaded video
                            // waits for onVideoCached.
                            if (!isPreloadVideo) {
                                mView.addView(nativeExpressADView);
                                nativeExpressADView.render();
                            }
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {
                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {
                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {
                            // Closing empties and hides the container; onADLoaded makes it visible
                            // again on the next load.
                            if (mView != null && mView.getChildCount() > 0) {
                                mView.removeAllViews();
                                mView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        }

                        @Override
                        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        }
                    });
            // The duration limits come from the hosting activity's intent extras, and are 0 when
            // absent.
            nativeExpressAD.setMinVideoDuration(getMinVideoDuration());
            nativeExpressAD.setMaxVideoDuration(getMaxVideoDuration());
            // Passing 1 returns 1 directly, so the context is not consulted here.
            nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, mContext));
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
            Toast.makeText(mContext, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a log string shaped like {state:S,duration:D,position:P}; it returns null when the ad
     * has no video player, and the callers then append the text null.
     */
    private String getVideoInfo(AdData.VideoPlayer video) {
        if (video != null) {
            StringBuilder info = new StringBuilder();
            info.append("{state:").append(video.getVideoState()).append(",");
            info.append("duration:").append(video.getDuration()).append(",");
            info.append("position:").append(video.getCurrentPosition()).append("}");
            return info.toString();
        } else {
            return null;
        }
    }


    /**
     * Both flags are set true before use, so width and height are always the strings -1 and -2 and
     * the result is ADSize(-1, -2); the adWidth and adHeight fields do not affect it.
     */
    private ADSize getMyADSize() {
        isAdFullWidth = true;
        isAdAutoHeight = true;

        String width = isAdFullWidth ? "-1" : adWidth+"";
        String height = isAdAutoHeight ? "-2" : adHeight+"";

        return new ADSize(Integer.valueOf(width), Integer.valueOf(height));
    }

    /**
     * 视频播放策略：1 自动播放，2 手动播放，0 未知；设置为0时仅在WiFi下自动播放
     */
    public static int getVideoPlayPolicy(int videoPolicySetting, Context context) {
        // Example: setting 0 gives 1 with Wi-Fi connected, and 2 without Wi-Fi or with no Wi-Fi
        // info; setting 1 gives 1, setting 2 gives 2, and anything else gives 0.
        if (videoPolicySetting == 1) {
            return 1;
        } else if (videoPolicySetting == 0) {
            // Only the 0 case uses the context, calling getSystemService on it.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return info != null && info.isConnected() ? 1 : 2;
        } else if (videoPolicySetting == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    private int getMinVideoDuration() {
        // mContext must be an AppCompatActivity; the extra is read from the intent that started
        // it.
        return ((AppCompatActivity) mContext).getIntent().getIntExtra("minVideoDuration", 0);
    }

    private int getMaxVideoDuration() {
        return ((AppCompatActivity) mContext).getIntent().getIntExtra("maxVideoDuration", 0);
    }
    //##############################原生模板2.0结束############################################

    //############################################广点通横幅开始#############################################
    public void loadBanner() {
    }

}
