/*
 * Loads one advertisement into a caller's screen. init stores the context, the member id from
 * AppLoginControl and the ad type, then LoadAd records the code id, container, ad name and
 * listener and dispatches by type: a Baidu splash ad, a Baidu native feed ad, a wall view, a
 * reward-video activity launch or a streamer banner. Results go back through the single
 * SimpleAdListener field, which addAdListener can replace at any time. Fox views and holders
 * created or given here are kept in fields so that onDestroy can release them. Most loaders parse
 * the stored code id as an integer, so init must run first and the code id must be numeric on
 * those paths.
 */
package com.brasaren.gameapp.advertis.utils;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.baidu.mobads.component.FeedNativeView;
import com.baidu.mobads.component.StyleParams;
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
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;
import com.lechuan.midunovel.view.holder.FoxTempletInfoFeedHolder;
import com.lechuan.midunovel.view.holder.FoxTextLintAd;
import com.lechuan.midunovel.view.interfaces.FoxTextLinkHolder;
import com.lechuan.midunovel.view.video.bean.FoxResponseBean;
import com.brasaren.gameapp.R;
import com.brasaren.gameapp.advertis.AdLoadFailUtils;
import com.brasaren.gameapp.advertis.listener.SimpleAdListener;
import com.brasaren.gameapp.ui.csj.ADVideoActivity;
import com.brasaren.gameapp.util.AppLoginControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * onDestroy only runs on ON_DESTROY if the caller adds this object to a Lifecycle as an observer.
 */
public class BdAdUtils implements LifecycleObserver {

    private static final String TAG = "BdAdUtils";

    /**
     * Private, so callers must go through getInstance.
     */
    private BdAdUtils() {
    }

    /**
     * Several loaders cast this to Activity or AppCompatActivity, so those paths need an activity
     * context.
     */
    private android.content.Context mContext;
    /**
     * The Fox loaders pass this to Integer.parseInt, which throws NumberFormatException for a
     * non-numeric id.
     */
    private String mCodeId;
    /**
     * Read once in init and sent with every Fox load request made afterwards.
     */
    private String userId;
    /**
     * The feed loader adds its view here, and the failure fallbacks receive it; it is null when
     * init was given no container.
     */
    private ViewGroup mView;
    /**
     * Forwarded only as an extra to ADVideoActivity.
     */
    private int adName;
    /**
     * Used only when a feed load fails, to choose the fallback in AdLoadFailUtils.
     */
    private int adType;


    /**
     * Each call builds a new object, so no listener, code id or
     * cached ads carry over between callers.
     */
    public static BdAdUtils getInstance() {
        return new BdAdUtils();
    }

    /**
     * The generic V is handed on as TMView and is otherwise unused. extra must fit the type: an
     * Integer request code for type 3, a FoxSize for type 4.
     */
    public <V extends View, T> void init(Context context, int adName, int adType, String codeId, View relativeLayout, V v, T extra, SimpleAdListener listener) {
        this.mContext = context;
        userId = AppLoginControl.getMemId();
        this.adType = adType;
        // The listener is stored inside LoadAd, so a listener set earlier with addAdListener is
        // overwritten here.
        LoadAd(adName, adType, codeId, relativeLayout, v, extra, listener);
    }


    /**
     * 按广告类型 分发 加载
     */
    private <V extends View, T> void LoadAd(int adName, int adType, String codeId, View relativeLayout, V TMView, T extra, SimpleAdListener adListener) {

        // Fields are set before the switch because loadInfoAds and loadVideoAds read mCodeId,
        // mView and adName from fields rather than from parameters.
        this.mCodeId = codeId;
        // The cast runs for every type, so relativeLayout must be a ViewGroup or null even when
        // the chosen path ignores it.
        this.mView = (ViewGroup) relativeLayout;
        this.adName = adName;
        this.adListener = adListener;
        // Types not listed, such as 2 or 6, load nothing and never call the listener.
        switch (adType) {
            case 1://开屏
                loadSplashAds(codeId, relativeLayout, TMView);
                break;
            case 5://信息流 视频
                loadInfoAds();

                break;
            case 7://磨铁
            case 9://磨铁
                if (relativeLayout != null) {
                    // The container must itself be a FoxWallView on these two types.
                    loadDobbedAds((FoxWallView) relativeLayout);
                }
                break;
            case 3://先触发广告 再播放视频
                // extra is unboxed to int, so a null extra throws NullPointerException.
                loadVideoAds((Integer) extra);
                break;
            case 4:
                // A null container is allowed here; the banner is still loaded but is not
                // attached.
                loadBannersAds((ViewGroup) relativeLayout, (FoxSize) extra);
                break;
        }

    }


    /**
     * Only one listener is held; each LoadAd or addAdListener call replaces it.
     */
    private SimpleAdListener adListener;

    public void addAdListener(SimpleAdListener adb) {
        this.adListener = adb;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (foxNativeSplashHolder != null)
            foxNativeSplashHolder.destroy();
        if (foxStreamerView != null)
            foxStreamerView.destroy();
        if (mTMItAd != null)
            mTMItAd.destroy();
        if (mOxWallView != null)
            mOxWallView.destroy();
        if (nativeInfoHolder != null)
            nativeInfoHolder.destroy();
        if (mOxCustomerTm != null)
            mOxCustomerTm.destroy();
    }

    /**
     * Kept in a field so the onADLoaded callback can read its ext data.
     */
    private SplashAd splashAd;

    /**
     * 加载 百度 开屏广告
     */
    public <V extends View, T> void loadSplashAds(String codeId, View relativeLayout, V TMView) {
        // Both the landing-page close and the dismissal report onADClicked("close"); a failure
        // reports onError("failed"). Load, present and click events are only logged.
        SplashLpCloseListener splashLpCloseListener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                Log.i("RSplashActivity", "lp页面关闭");
                if (adListener != null) {
                    adListener.onADClicked("close");
                }
            }

            @Override
            public void onAdDismissed() {
                Log.i("RSplashActivity", "onAdDismissed");
                if (adListener != null) {
                    adListener.onADClicked("close");
                }

            }

            @Override
            public void onADLoaded() {
                Log.i("RSplashActivity", "onADLoaded");
                // Reads the splashAd field assigned below.
                Log.i("ext_data", splashAd.getExtData().toString());

            }

            @Override
            public void onAdFailed(String s) {
                Log.i("RSplashActivity", s);
                if (adListener != null) {
                    adListener.onError("failed");
                }
            }

            @Override
            public void onAdPresent() {
                Log.i("RSplashActivity", "onAdPresent");

            }

            @Override
            public void onAdClick() {
                Log.i("RSplashActivity", "onAdClick");
            }
        };
        // The container is the same relativeLayout, so it must be a ViewGroup; codeId is used as a
        // string here and is not parsed.
        splashAd = new SplashAd(mContext, (ViewGroup) relativeLayout, splashLpCloseListener, codeId, true, null, 4200, true, true);

    }


    /**
     * Created only by loadTableScreenAds and released in onDestroy.
     */
    private FoxTbScreen mTMItAd;

    /***
     * 跳转 视频页 加载 激励视频 广告
     */
    public void loadVideoAds(int requestCode) {
        Log.i(TAG, requestCode + "requestCode");
        Intent intent = new Intent(mContext, ADVideoActivity.class);
        intent.putExtra("codeId", mCodeId);
        intent.putExtra("adName", adName);
        ((AppCompatActivity) mContext).startActivityForResult(intent, requestCode);
    }

    private FoxStreamerView foxStreamerView;

    public void loadBannersAds(ViewGroup relativeLayout, FoxSize foxSize) {

        // Each call builds a new view with the given size and keeps it in the field for onDestroy.
        foxStreamerView = new FoxStreamerView(mContext, foxSize);
        if (relativeLayout != null) {
            relativeLayout.addView(foxStreamerView);
        }
        // These callbacks only log, so no banner event reaches adListener.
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
                Log.d(TAG, "onClick");
            }

            @Override
            public void onAdExposure() {
                Log.d(TAG, "onAdExposure");
            }

            @Override
            public void onAdActivityClose(String s) {
                Log.d(TAG, "onAdActivityClose" + s);
            }
        });

        String codeId = mCodeId;
        // For example, "12345" is sent as 12345 together with the member id read in init.
        foxStreamerView.loadAd(Integer.parseInt(codeId), userId);

    }


    /**
     * Replaced on every loadInfoAds call.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Accumulates every response this instance has received, so repeated loads enlarge the pool
     * that the random pick draws from.
     */
    List<NativeResponse> nrAdList = new ArrayList<>();

    /* 相关信息 流 广告*/
    public void loadInfoAds() {
        // Built from mCodeId, so LoadAd must have stored it first.
        mBaiduNativeManager = new BaiduNativeManager(mContext, mCodeId);
        // 用户自定义参数
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .addExtra("sex", "1")
                .addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
                .addExtra("page_title", "测试书名")
                .addExtra("page_content_id", "10930484090")
                .addExtra("page_content_category", "一级分类/二级分类")
                .addExtra("page_content_label", "标签1/标签2/标签3")
                .build();

        mBaiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.NativeLoadListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // Logs the list size, or "null" when the SDK passes no list.
                Log.i(TAG, "onNativeLoad:" + (list != null ? list.size() : null));
                if (list != null && list.size() > 0) {
                    nrAdList.addAll(list);
                    Log.e(TAG, "infoAdSuccess()");
                    if (adListener != null) {
                        // The listener hears success before the feed view is built or attached.
                        adListener.onADShow("success");
                    }

                    if (FoxBaseCommonUtils.isEmpty(nrAdList))
                        return;
                    // 随机取一条广告展示
                    int pos = new Random().nextInt(nrAdList.size());
                    int position2 = pos % (nrAdList.size() + 1);
                    NativeResponse response = nrAdList.get(position2);

                    FeedNativeView feedNativeView = new FeedNativeView(mContext);
                    if (feedNativeView.getParent() != null) {
                        ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
                    }
                    // The cast requires the chosen response to be an XAdNativeResponse.
                    feedNativeView.setAdData((XAdNativeResponse) response);
                    // 使用StyleParams设置布局样式
                    feedNativeView.changeViewLayoutParams(new StyleParams.Builder()
                            .setTitleFontColor(mContext.getResources().getColor(R.color.blue))
                            .setTitleFontSizeSp(16)
                            .setTitleFontTypeFace(Typeface.create(Typeface.MONOSPACE, 3))
                            .setImageBackground(mContext.getResources().getDrawable(R.mipmap.icon_default_feed_list))
                            .setBrandLeftDp(0)
                            .setBrandFontColor(mContext.getResources().getColor(R.color.red))
                            .setBrandFontTypeFace(Typeface.create(Typeface.MONOSPACE, 3)).build());

                    // mView must be non-null here; each successful load appends one more view to
                    // it.
                    mView.addView(feedNativeView);
                }
            }


            @Override
            public void onLoadFail(String message, String s1) {
                Log.w(TAG, "onLoadFail reason:" + message + "errorCode:" + s1);
                // A failure first hands the container and type to AdLoadFailUtils, then reports
                // the message to the listener.
                AdLoadFailUtils.loadAd(mContext, adType, mView);
                if (adListener != null) {
                    adListener.onError(message);
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                Log.i(TAG, "onNativeFail reason:" + nativeErrorCode.name());
                // Same fallback as onLoadFail, with the error enum's name reported as the message.
                AdLoadFailUtils.loadAd(mContext, adType, mView);
                if (adListener != null) {
                    adListener.onError(nativeErrorCode.name());
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download also triggers the fallback, even though feed items may
                // already have been shown.
                AdLoadFailUtils.loadAd(mContext, adType, mView);
                if (adListener != null) {
                    adListener.onError("下载失败");
                }
            }

            @Override
            public void onLpClosed() {
                Log.i(TAG, "onLpClosed.");
            }
        });


    }


    /***
     * 加载 插屏 广告
     */
    public void loadTableScreenAds() {
        // This method is not reached from LoadAd, so the caller invokes it after init. The context
        // must be an Activity.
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
            public void onAdActivityClose(String s) {
                Log.d(TAG, "onAdActivityClose" + s);
                FoxBaseCommonUtils.isEmpty(s);
            }
        });
        String codeId = mCodeId;
        // All callbacks above only log, so this ad's outcome never reaches adListener.
        mTMItAd.loadAd(Integer.parseInt(codeId), userId);

    }

    /***
     * 加载 banner 广告
     */
    public void loadBannerAds(FoxStreamerView fox) {
        // The view is not stored in a field, so onDestroy does not release it; the caller owns it.
        fox.setAdListener(new FoxListener() {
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
            public void onAdActivityClose(String s) {
                Log.d(TAG, "onAdActivityClose" + s);
                FoxBaseCommonUtils.isEmpty(s);
            }
        });
        String codeId = mCodeId;
        fox.loadAd(Integer.parseInt(codeId), userId);
    }

    private FoxWallView mOxWallView;

    /**
     * 加载 磨铁 广告
     */
    public void loadDobbedAds(FoxWallView fox) {
        // Stored so that onDestroy releases the wall view.
        mOxWallView = fox;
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
            public void onAdActivityClose(String s) {
                Log.d(TAG, "onAdActivityClose" + s);
                FoxBaseCommonUtils.isEmpty(s);
            }
        });
        String codeId = mCodeId;
        // The wall's events are only logged and never reach adListener.
        mOxWallView.loadAd(Integer.parseInt(codeId), userId);
    }

    private FoxTextLinkHolder nativeInfoHolder;

    /* 文字链  --正文*/
    public void loadTextLinkAd() {
        // Kept in a field so that onDestroy can release it. Every callback below is empty, so
        // nothing is reported or displayed from this method.
        nativeInfoHolder = FoxNativeAdHelper.getFoxTextLinkHolder();
        nativeInfoHolder.loadInfoAd((Activity) mContext, Integer.parseInt(mCodeId), userId, new FoxTextLinkHolder.LoadInfoAdListener() {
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
            public void onAdClick() {
            }

            @Override
            public void onAdExposure() {
            }

            @Override
            public void onAdActivityClose(String message) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void infoAdSuccess(FoxTextLintAd nativeAd) {
            }
        });
    }


    private FoxTempletInfoFeedHolder mFoxTempletInfoFeedHolder;
    private FoxCustomerTm mOxCustomerTm;

    /**
     * 自定义变现方式 广告
     */
    public void loadCustomAd() {
        // Kept in a field because the listener calls adExposed on it and onDestroy releases it.
        mOxCustomerTm = new FoxCustomerTm(mContext);
        mOxCustomerTm.setAdListener(new FoxNsTmListener() {

            @Override
            public void onReceiveAd(String s) {
                Log.d(TAG, "onReceiveAd:" + s);
                // An empty payload is only logged; a non-empty one is parsed and reported as
                // exposed right away.
                if (!FoxBaseCommonUtils.isEmpty(s)) {
                    FoxResponseBean.DataBean dataBean = FoxBaseGsonUtil.GsonToBean(s, FoxResponseBean.DataBean.class);
                    //广告曝光回调给sdk
                    mOxCustomerTm.adExposed();
                }
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d(TAG, "onFailedToReceiveAd");
            }

            @Override
            public void onAdActivityClose(String s) {
                Log.d(TAG, "onAdActivityClose" + s);
                // Shows the close message as a short toast only when it is non-empty.
                if (!FoxBaseCommonUtils.isEmpty(s)) {
                    ToastUtils.showShort(s);
                }

            }
        });
        String codeId = mCodeId;
        mOxCustomerTm.loadAd(Integer.parseInt(codeId), userId);
    }

    private FoxNativeSplashHolder foxNativeSplashHolder;

}
